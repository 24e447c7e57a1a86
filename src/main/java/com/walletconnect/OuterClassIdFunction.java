/*
 * A singleton function reference standing for ClassId's getOuterClassId. Its name, owner and
 * signature describe that member for reflection. Invoking it null-checks the ClassId argument and
 * returns classId.g().
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OuterClassIdFunction extends FunctionReferenceBase implements Function1 {
    public static final OuterClassIdFunction INSTANCE = new OuterClassIdFunction();

    public OuterClassIdFunction() {
        super(1);
    }

    @Override
    public final String getName() {
        return "getOuterClassId";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ClassId.class);
    }

    @Override
    public final String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }

    @Override
    public final Object invoke(Object obj) {
        ClassId classId = (ClassId) obj;
        // A null argument fails here with an exception that names p0.
        Intrinsics.checkNotNullParameter(classId, "p0");
        return classId.g();
    }
}
