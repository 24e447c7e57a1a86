/*
 * Fills a kotlinx.serialization descriptor builder for a polymorphic serializer with two elements,
 * added in order. Element 0 is "type", a string. Element 1 is "value", whose descriptor name
 * embeds the base class name. The serializer's annotations are also copied onto the builder.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PolymorphicDescriptorBuilder extends Lambda implements Function1 {
    public final PolymorphicSerializer<Object> serializer;

    public PolymorphicDescriptorBuilder(PolymorphicSerializer<Object> polymorphicSerializer) {
        super(1);
        this.serializer = polymorphicSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
        Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
        SerialDescriptorBuilder.element(serialDescriptorBuilder, "type", StringSerializer.descriptor);
        // For a base class named Foo, the name becomes kotlinx.serialization.Polymorphic<Foo>.
        // That descriptor has no child elements.
        SerialDescriptorBuilder.element(serialDescriptorBuilder, "value", CommonUtils.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + this.serializer.baseClass.getName() + ">", DescriptorKind.Default.INSTANCE, new ElementDescriptor[0], IgnoreReceiver.INSTANCE));
        AnnotationList annotations = this.serializer.annotations;
        Intrinsics.checkNotNullParameter(annotations, "<set-?>");
        // The builder takes the serializer's annotation list itself, not a copy made here.
        serialDescriptorBuilder.annotations = annotations;
        return Unit.INSTANCE;
    }
}
