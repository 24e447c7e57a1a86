/*
 * Works out nullability for types and type parameters, and gathers annotation contexts for a type.
 * nullabilityOf checks a type's lower bound and then its upper bound for a nullable mark.
 * typeNullability derives a result for a LazyTypeParameter from its upper bounds, falling back to
 * their enhanced forms when no bound gives a definite nullability. annotationsOf merges default
 * qualifiers with a type's annotations and then walks child contexts depth-first through
 * collectRecursively; it works only when the instance is a SignatureInfo.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class NullabilityResolver<TAnnotation> {

    /**
     * Pairs a type with its merged qualifiers and an optional type parameter; annotationsOf starts
     * its walk from one whose type parameter is null.
     */
    public static final class Context2 {
        public final TypeQualifiers annotations;
        public final TypeMarker element;
        public final TypeParameterRef type;

        public Context2(TypeMarker element, TypeQualifiers annotations, TypeParameterRef type) {
            this.element = element;
            this.annotations = annotations;
            this.type = type;
        }
    }

    /**
     * Pre-order depth-first walk: each node is added before its children, so the list starts with
     * the root. A null child iterable ends that branch.
     */
    public static void collectRecursively(Object obj, ArrayList list, ChildContextsFunction children) {
        list.add(obj);
        Iterable iterable = (Iterable) children.invoke(obj);
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                collectRecursively(it.next(), list, children);
            }
        }
    }

    /**
     * Only a nullable mark on the lower bound gives NULLABLE. A non-null lower bound with a
     * nullable upper bound, as in a flexible String..String? type, gives null, meaning no definite
     * answer. A type with neither bound nullable gives NOT_NULL, and a non-flexible type serves as
     * its own lower and upper bound.
     */
    public static Nullability nullabilityOf(TypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        FlexibleTypeRef flexible = ClassicTypeContext.INSTANCE.asFlexibleType(type);
        SimpleTypeRef lower = flexible != null ? ClassicTypeContext.INSTANCE.lowerBound(flexible) : null;
        if (lower == null) {
            lower = ClassicTypeContext.INSTANCE.asSimpleType(type);
            // Throws when the type is neither flexible nor simple.
            Intrinsics.checkNotNull(lower);
        }
        if (ClassicTypeContext.INSTANCE.isMarkedNullable(lower)) {
            return Nullability.NULLABLE;
        }
        FlexibleTypeRef flexible2 = ClassicTypeContext.INSTANCE.asFlexibleType(type);
        SimpleTypeRef upper = flexible2 != null ? ClassicTypeContext.INSTANCE.upperBound(flexible2) : null;
        if (upper == null) {
            upper = ClassicTypeContext.INSTANCE.asSimpleType(type);
            Intrinsics.checkNotNull(upper);
        }
        if (ClassicTypeContext.INSTANCE.isMarkedNullable(upper)) {
            return null;
        }
        return Nullability.NOT_NULL;
    }

    public final NullabilityInfo typeNullability(TypeParameterRef typeParameter) {
        // Any other kind of type parameter gets no information at all.
        if (!(typeParameter instanceof LazyTypeParameter)) {
            return null;
        }
        List<TypeMarker> upperBounds = ClassicTypeContext.INSTANCE.getUpperBounds(typeParameter);
        Iterable iterable = upperBounds;
        boolean isCollection = iterable instanceof Collection;
        // No information when every bound is an error type
        boolean allErrors = true;
        // An empty bound list leaves allErrors true, so a parameter with no bounds also returns
        // null here.
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (!ClassicTypeContext.INSTANCE.isError((TypeMarker) it.next())) {
                    allErrors = false;
                    break;
                }
            }
        }
        if (allErrors) {
            return null;
        }
        // A bound counts as qualified when nullabilityOf gives NULLABLE or NOT_NULL rather than
        // null. One such bound is enough to use the original bounds.
        boolean anyQualified = false;
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                if (nullabilityOf((TypeMarker) it2.next()) != null) {
                    anyQualified = true;
                    break;
                }
            }
        }
        List bounds;
        if (anyQualified) {
            bounds = upperBounds;
        } else {
            // Without a qualified bound, the enhanced forms stand in; if no bound has one, nothing
            // can be decided and null is returned.
            boolean anyEnhanced = false;
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator it3 = iterable.iterator();
                while (it3.hasNext()) {
                    if (CollectionUtils.enhancementOf((AbstractType) it3.next()) != null) {
                        anyEnhanced = true;
                        break;
                    }
                }
            }
            if (!anyEnhanced) {
                return null;
            }
            // Bounds without an enhancement are dropped, so this list can be shorter than the
            // original.
            ArrayList enhancedBounds = new ArrayList();
            Iterator it4 = iterable.iterator();
            while (it4.hasNext()) {
                TypeMarker bound = (TypeMarker) it4.next();
                Intrinsics.checkNotNullParameter(bound, "<this>");
                AbstractType enhanced = CollectionUtils.enhancementOf((AbstractType) bound);
                if (enhanced != null) {
                    enhancedBounds.add(enhanced);
                }
            }
            bounds = enhancedBounds;
        }
        Iterable boundsIterable = (Iterable) bounds;
        // NULLABLE requires every bound to be a nullable type, so a single non-nullable bound
        // gives NOT_NULL; e.g. the bounds Any? and String give NOT_NULL.
        boolean allNullable = true;
        if (!(boundsIterable instanceof Collection) || !((Collection) boundsIterable).isEmpty()) {
            Iterator it5 = boundsIterable.iterator();
            while (it5.hasNext()) {
                if (!ClassicTypeContext.INSTANCE.isNullableType((TypeMarker) it5.next())) {
                    allNullable = false;
                    break;
                }
            }
        }
        Nullability nullability = allNullable ? Nullability.NULLABLE : Nullability.NOT_NULL;
        // The flag is true only when enhanced bounds were used. The identity comparison works
        // because the qualified branch reuses the upperBounds list itself, while the other branch
        // builds a new one.
        return new NullabilityInfo(nullability, bounds != upperBounds);
    }

    public final ArrayList annotationsOf(TypeMarker type) {
        // The cast ties this method to SignatureInfo; any other subclass throws ClassCastException
        // here.
        SignatureInfo signatureInfo = (SignatureInfo) this;
        TypeQualifiers defaults = (TypeQualifiers) ((LazyValue) signatureInfo.containerContext.defaultQualifiers).getValue();
        QualifierResolver cache = signatureInfo.getCache();
        Intrinsics.checkNotNullParameter(type, "<this>");
        // Merges the container's default qualifiers, read from a lazily computed value, with the
        // type's own annotations to seed the root context.
        TypeQualifiers merged = cache.merge(defaults, ((AbstractType) type).getAnnotations());
        Context2 context2 = new Context2(type, merged, null);
        ChildContextsFunction children = new ChildContextsFunction(this);
        // A capacity of 1 fits the root alone; the list grows as the walk adds child contexts.
        ArrayList result = new ArrayList(1);
        collectRecursively(context2, result, children);
        return result;
    }
}
