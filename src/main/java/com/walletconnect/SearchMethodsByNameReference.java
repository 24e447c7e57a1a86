/*
 * Kotlin function reference bound to a JavaClassMemberScope receiver. invoke takes a Name, checks
 * it is non-null and forwards it together with the receiver to the static
 * searchMethodsByNameWithoutBuiltinMagic. getName, getOwner and getSignature supply the reflection
 * metadata that describes that target.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SearchMethodsByNameReference extends FunctionAdapter implements Function1 {
    public SearchMethodsByNameReference(Object obj) {
        super(1, obj);
    }

    @Override
    public final String getName() {
        return "searchMethodsByNameWithoutBuiltinMagic";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(JavaClassMemberScope.class);
    }

    @Override
    public final String getSignature() {
        return "searchMethodsByNameWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;";
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Name fails this cast with a ClassCastException.
        Name name = (Name) obj;
        Intrinsics.checkNotNullParameter(name, "p0");
        return JavaClassMemberScope.searchMethodsByNameWithoutBuiltinMagic((JavaClassMemberScope) this.receiver, name);
    }
}
