/*
 * Gathers the instance methods of a class and of its supertypes into a LinkedHashMap supplied by
 * the caller and keyed by MethodKey. Each entry records an owner, a Method and merged annotations.
 * collectFromClass first lets collectFromSuperclasses add annotation-only entries with no Method,
 * then walks the class's declared methods, filling in or upgrading those entries. Without a parent
 * context no supertype pass runs, new entries get no annotations and the resolver is null.
 */
package com.walletconnect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class MethodCollector extends BaseCollector {
    public final TypeInspector.ResolverOptions resolver;
    public final boolean mergeAnnotations;

    public MethodCollector(ParentContext parentContext, TypeInspector.ResolverOptions resolverOptions, boolean mergeAnnotations) {
        super(parentContext);
        this.resolver = parentContext == null ? null : resolverOptions;
        this.mergeAnnotations = mergeAnnotations;
    }

    // Only non-static, non-synthetic, non-bridge methods with at most two parameters are collected.
    public static boolean isCollectable(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic() && !method.isBridge()
                && method.getParameterCount() <= 2;
    }

    /**
     * Entries keep the order of first insertion; a method whose key already exists is merged into
     * that entry and never added twice.
     */
    public final void collectFromClass(OwnerClass ownerClass, Class cls, LinkedHashMap<MethodKey, MethodEntry> linkedHashMap, Class parentClass) {
        if (parentClass != null) {
            collectFromSuperclasses(ownerClass, cls, linkedHashMap, parentClass);
        }
        if (cls == null) {
            return;
        }

        Method[] mcMethods = ServiceLoader.declaredMethods(cls);

        for (Method method : mcMethods) {
            if (isCollectable(method)) {
                MethodKey methodKey2 = new MethodKey(method);

                MethodEntry methodEntry = linkedHashMap.get(methodKey2);

                if (methodEntry == null) {
                    AnnotationSet anSet = this.parent == null ? ((AnnotationSet.Defaults) null).empty : collectAnnotations(method.getDeclaredAnnotations());
                    linkedHashMap.put(methodKey2, new MethodEntry(ownerClass, method, anSet));
                } else {
                    if (this.mergeAnnotations) {
                        methodEntry.annotations = combineAnnotations(methodEntry.annotations, method.getDeclaredAnnotations());
                    }
                    Method method2 = methodEntry.method;
                    // A null Method means the entry came from the supertype pass, so this
                    // declaration fills it in.
                    if (method2 == null) {
                        methodEntry.method = method;
                    } else if (Modifier.isAbstract(method2.getModifiers()) && !Modifier.isAbstract(method.getModifiers())) {
                        // A concrete implementation replaces an abstract declaration.
                        methodEntry.method = method;
                        methodEntry.owner = ownerClass;
                    }
                }
            }
        }
    }

    /**
     * Visits the supertypes that ServiceLoader.addSuperTypes lists for cls2 and cls; when cls2 is
     * null, equals cls or is Object the list is empty and nothing is added.
     */
    public final void collectFromSuperclasses(OwnerClass ownerClass, Class<?> cls, LinkedHashMap<MethodKey, MethodEntry> linkedHashMap, Class cls2) {
        if (this.parent == null) {
            return;
        }
        Annotation[] annotationArr = ServiceLoader.EMPTY_ANNOTATIONS;
        List<Class<?>> listEmptyList;
        if (cls2 != null && cls2 != cls && cls2 != Object.class) {
            ArrayList<Class<?>> superTypes = new ArrayList<>(8);
            listEmptyList = superTypes;
            ServiceLoader.addSuperTypes(cls2, cls, superTypes);
        } else {
            listEmptyList = Collections.emptyList();
        }
        for (Class<?> cls4 : listEmptyList) {
            for (Method method : cls4.getDeclaredMethods()) {
                if (isCollectable(method)) {
                    MethodKey methodKey2 = new MethodKey(method);
                    MethodEntry methodEntry = linkedHashMap.get(methodKey2);
                    Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                    // New entries from this pass carry annotations but no Method; existing entries
                    // always merge annotations here, whatever mergeAnnotations is set to.
                    if (methodEntry == null) {
                        linkedHashMap.put(methodKey2, new MethodEntry(ownerClass, null, collectAnnotations(declaredAnnotations)));
                    } else {
                        methodEntry.annotations = combineAnnotations(methodEntry.annotations, declaredAnnotations);
                    }
                }
            }
        }
    }

    /**
     * Its fields are mutable so that later passes can replace the Method, owner and annotations in
     * place.
     */
    public static final class MethodEntry {
        public OwnerClass owner;
        public Method method;
        public AnnotationSet annotations;

        public MethodEntry(OwnerClass ownerClass, Method method, AnnotationSet annotationSet) {
            this.owner = ownerClass;
            this.method = method;
            this.annotations = annotationSet;
        }
    }
}
