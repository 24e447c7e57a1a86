package com.walletconnect;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorVisibilityBinder extends Lambda implements Function1 {
    public final WalletImportBinding binding;

    public ErrorVisibilityBinder(WalletImportBinding walletImportBinding) {
        super(1);
        this.binding = walletImportBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        View view = this.binding.errorView;
        Intrinsics.checkNotNullExpressionValue(view, "errorTV");
        // False shows the error view (0, VISIBLE), and true hides it (8, GONE).
        view.setVisibility(!bool.booleanValue() ? 0 : 8);
        return Unit.INSTANCE;
    }
}
