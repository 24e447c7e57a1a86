/*
 * One-argument function that toggles the wallet-import error text: a false input shows errorTV and
 * a true input hides it.
 */
package com.walletconnect;

import android.view.View;
import fenbenia.digital.databinding.FragmentWalletImportBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FragmentWalletImportBinding binding;

    public ErrorVisibilityBinder(FragmentWalletImportBinding walletImportBinding) {
        super(1);
        this.binding = walletImportBinding;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        View view = this.binding.errorTV;
        Intrinsics.checkNotNullExpressionValue(view, "errorTV");
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view takes no layout space; a null
        // Boolean throws on unboxing.
        view.setVisibility(!bool.booleanValue() ? 0 : 8);
        return Unit.INSTANCE;
    }
}
