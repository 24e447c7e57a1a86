/*
 * Kotlin one-argument function that sets the visibility of the wallet-detail buttons from a
 * Boolean flag, using the binding it captured at construction.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the deposit and send buttons when true, otherwise the import-wallet button. */
public final class WalletButtonsVisibilityAction extends Lambda implements Function1 {
    public final WalletDetailsBinding binding;

    public WalletButtonsVisibilityAction(WalletDetailsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing makes a null argument throw NullPointerException; any argument that is not a
        // Boolean throws ClassCastException.
        Boolean bool = (Boolean) obj;
        WalletDetailsBinding binding = this.binding;
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden button takes no layout space.
        binding.depositButton.setVisibility(bool.booleanValue() ? 0 : 8);
        binding.sendButton.setVisibility(bool.booleanValue() ? 0 : 8);
        binding.importWalletBtn.setVisibility(bool.booleanValue() ? 8 : 0);
        return Unit.INSTANCE;
    }
}
