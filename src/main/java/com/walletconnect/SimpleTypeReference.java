/*
 * A Kotlin function reference of arity one bound to a TypeDeserializer: invoking it with an n35
 * value calls the deserializer's d method with true as the second argument. getName, getOwner and
 * getSignature give the name, owner and JVM signature that Kotlin reflection reports for the
 * reference.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SimpleTypeReference extends FunctionReference implements Function1 {
    public SimpleTypeReference(TypeDeserializer typeDeserializer) {
        // Arity 1 matches invoke's single argument, and the deserializer becomes the bound
        // receiver that invoke reads back.
        super(1, typeDeserializer);
    }

    @Override
    public final String getName() {
        return "simpleType";
    }

    @Override
    public final bg3 getOwner() {
        return Reflection.getOrCreateKotlinClass(Intrinsics.Kotlin.class);
    }

    @Override
    public final String getSignature() {
        return "computeValueClassRepresentation$simpleType(Lorg/jetbrains/kotlin/serialization/deserialization/TypeDeserializer;Lorg/jetbrains/kotlin/metadata/ProtoBuf$Type;)Lorg/jetbrains/kotlin/types/SimpleType;";
    }

    @Override
    public final Object invoke(Object obj) {
        n35 type = (n35) obj;
        Intrinsics.checkNotNullParameter(type, "p0");
        // receiver holds the TypeDeserializer given to the constructor; a null argument throws
        // before d is reached.
        return ((TypeDeserializer) this.receiver).d(type, true);
    }
}
