/*
 * Kotlin function reference to a type checker's equalTypes, bound to the checker given at
 * construction. Invoking it casts both arguments to types, checks that neither is null, and
 * returns the checker's boolean result boxed.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EqualTypesFunction extends FunctionReference implements Function2 {
   public EqualTypesFunction(TypeChecker typeChecker) {
      // Arity 2, and the checker becomes the bound receiver that invoke reads.
      super(2, typeChecker);
   }

   @Override
   public final String getName() {
      return "equalTypes";
   }

   @Override
   public final DeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(TypeChecker.class);
   }

   @Override
   public final String getSignature() {
      return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }

   @Override
   public final Object invoke(Object first, Object second) {
      AbstractType firstType = (AbstractType) first;
      AbstractType secondType = (AbstractType) second;
      Intrinsics.checkNotNullParameter(firstType, "p0");
      Intrinsics.checkNotNullParameter(secondType, "p1");
      return ((TypeChecker) this.receiver).equalTypes(firstType, secondType);
   }
}
