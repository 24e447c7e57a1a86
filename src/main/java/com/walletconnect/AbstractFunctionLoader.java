/*
 * Base member scope that gives its subclasses fixed answers: a name passes validation once it is
 * non-null, no dispatch receiver is reported, and each method signature is built straight from the
 * arguments passed in.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractFunctionLoader extends JavaMemberScope {
   public AbstractFunctionLoader(TypeEnhancementContext typeEnhancementContext) {
      super(typeEnhancementContext, null);
   }

   @Override
   public void validateName(ArrayList valueList, Name name) {
      Intrinsics.checkNotNullParameter(name, "name");
   }

   @Override
   public final ReceiverParameter getDispatchReceiverParameter() {
      return null;
   }

   @Override
   public final JavaMemberScope.MethodSignatureData createMethodSignature(JavaMethod method, ArrayList receiverType, AbstractType returnType, List valueParameters) {
      Intrinsics.checkNotNullParameter(method, "method");
      Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
      // The argument order differs from this method's parameters: value parameters come first,
      // then the receiver type, an empty Kotlin list, and the return type.
      return new JavaMemberScope.MethodSignatureData(valueParameters, receiverType, EmptyList.INSTANCE, returnType);
   }
}
