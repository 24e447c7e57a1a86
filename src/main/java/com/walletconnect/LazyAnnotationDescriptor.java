/*
 * Annotation descriptor, built with the retention name, whose argument map comes from
 * ArgumentsProvider through the module's createLazyValue. getAllValueArguments2 reads that map
 * through the one property reference made in the static block. The provider looks up the
 * annotation's enum value name in JavaAnnotationMapper.RETENTION. On a hit it returns a one-entry
 * map from VALUE_NAME to that retention's enum entry; otherwise it returns EmptyResult.EMPTY.
 */
package com.walletconnect;

import java.util.EnumSet;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LazyAnnotationDescriptor extends LazyAnnotationBase {

    /**
     * Holds the property reference for allValueArguments, filled by the static block; index 0 is
     * what getAllValueArguments2 passes to CollectionUtils.getValue.
     */
    public static final PropertyDescriptorLike<Object>[] DELEGATED_PROPERTIES;

    /**
     * Wraps ArgumentsProvider and is read only through getAllValueArguments2.
     */
    public final NotNullLazyValue allValueArguments;

    public LazyAnnotationDescriptor(final JavaAnnotation annotation, TypeEnhancementContext c) {
        super(c, annotation, ((StandardNames.FqNames) null).retention);

        Intrinsics.checkNotNullParameter(annotation, "annotation");
        Intrinsics.checkNotNullParameter(c, "c");

        final class ArgumentsProvider extends Lambda implements Function0 {

            public ArgumentsProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Map<String, EnumSet<JavaTargetType>> map = JavaAnnotationMapper.TARGETS;

                JavaAnnotationValue javaAnnotationValue = LazyAnnotationDescriptor.this.value;
                Map result = null;
                // Any value that is not a JavaEnumValue yields no entry, and so the empty result.
                JavaEnumValue javaEnumValue = javaAnnotationValue instanceof JavaEnumValue ? (JavaEnumValue) javaAnnotationValue : null;

                EnumEntryValue entryValue;

                if (javaEnumValue != null) {
                    Map<String, JavaRetentionType> map3 = JavaAnnotationMapper.RETENTION;

                    Name name = javaEnumValue.getName();

                    String string = name != null ? name.asString() : null;

                    JavaRetentionType javaRetentionType = map3.get(string);

                    if (javaRetentionType == null) {
                        entryValue = null;
                    } else {
                        // The entry's class is the top-level annotationRetention class id, and its
                        // name is the retention constant's Java enum name.
                        ClassId topLevel = ClassId.topLevel(((StandardNames.FqNames) null).annotationRetention);

                        Name identifier = Name.identifier(javaRetentionType.name());

                        entryValue = new EnumEntryValue(topLevel, identifier);
                    }
                } else {
                    entryValue = null;
                }

                if (entryValue != null) {
                    result = CursorUtils.singletonMap(new Pair<>(AnnotationConstants.VALUE_NAME, entryValue));
                }

                // Callers get EmptyResult.EMPTY rather than null when nothing matches.
                return result == null ? EmptyResult.EMPTY : result;
            }
        }

        this.allValueArguments = c.getModule().createLazyValue(new ArgumentsProvider());
    }

    @Override
    public Map<Name, ConstantValue<?>> getAllValueArguments2() {
        return (Map) CollectionUtils.getValue(this.allValueArguments, DELEGATED_PROPERTIES[0]);
    }

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LazyAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;");

        PropertyDescriptorLike<Object> property;

        property = Reflection.property1(mutablePropertyReference1Impl);

        DELEGATED_PROPERTIES = new PropertyDescriptorLike[]{property};
    }
}
