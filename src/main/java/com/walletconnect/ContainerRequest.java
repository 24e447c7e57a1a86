/*
 * Holds the inputs of one annotation nullability resolution: the annotation source, a cache flag,
 * the enclosing type-enhancement context, type qualifiers and a prefetch flag. It also exposes the
 * cache held by the context's components and maps a Kotlin type to a class descriptor when the
 * type is declared by a class.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerRequest extends NullabilityResolver<Annotation2> {
    public final TypeEnhancementContext containerContext;
    public final TypeQualifiers callback;
    public final boolean prefetch;
    public final AnnotationSource source;
    public final boolean useCache;

    public ContainerRequest(AnnotationSource annotationSource, boolean useCache, TypeEnhancementContext typeEnhancementContext, TypeQualifiers typeQualifiers) {
        // Shorter form that sets prefetch to false.
        this(annotationSource, useCache, typeEnhancementContext, typeQualifiers, false);
    }

    public final Cache getCache() {
        // The context's components object must be a ResolverComponents, or this cast throws.
        return ((ResolverComponents) this.containerContext.components).cache;
    }

    public final TypeDescriptor resolveDrawable(AnnotatedKotlinType annotatedKotlinType) {
        Annotations annotations = AnnotationsUtil.EMPTY;
        ReceiverParameter descriptor = annotatedKotlinType.getType().getDeclarationDescriptor();
        ClassDescriptor classDescriptor;
        // A null descriptor and any descriptor that is not a class both lead to a null result.
        if (descriptor instanceof ClassDescriptor) {
            classDescriptor = (ClassDescriptor) descriptor;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor != null) {
            return ClassIdMapper.mapClass(classDescriptor);
        }
        return null;
    }

    public ContainerRequest(AnnotationSource annotationSource, boolean useCache, TypeEnhancementContext typeEnhancementContext, TypeQualifiers typeQualifiers, boolean prefetch) {
        // Only the context is checked for null, so the source and the qualifiers may be null.
        Intrinsics.checkNotNullParameter(typeEnhancementContext, "containerContext");
        this.source = annotationSource;
        this.useCache = useCache;
        this.containerContext = typeEnhancementContext;
        this.callback = typeQualifiers;
        this.prefetch = prefetch;
    }
}
