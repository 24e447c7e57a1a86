/*
 * Single-argument function, shared through INSTANCE, that only checks its argument is a non-null
 * TotalWalletModel and returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpTwLambda extends Lambda implements Function1 {
  public static final NoOpTwLambda INSTANCE = new NoOpTwLambda();

  public NoOpTwLambda() {
    super(1);
  }

  @Override
  public Object invoke(Object model) {
    Intrinsics.checkNotNullParameter((TotalWalletModel) model, "it");
    return Unit.INSTANCE;
  }
}
