/*
 * Kotlin callback that takes a Unit and hides the icon inside the toolbar's view binding.
 */
package com.walletconnect;

import android.widget.ImageView;

import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToolbarImageClearer extends Lambda implements Function1 {
    public final ToolbarHolder toolbarHolder;

    public ToolbarImageClearer(ToolbarHolder toolbarHolder) {
        super(1);
        this.toolbarHolder = toolbarHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        Unit unit2 = (Unit) o;
        ImageView imageView;
        // Throws if the holder's view is not a FenbeniaToolbar.
        FenbeniaToolbar fenbeniaToolbar = (FenbeniaToolbar) this.toolbarHolder.view;
        WalletItemBinding walletItemBinding = fenbeniaToolbar.viewBinding;
        // The binding and its icon are both null-checked, so the call does nothing until both
        // exist.
        if (walletItemBinding != null && (imageView = walletItemBinding.icon) != null) {
            ViewUtilsKt.hide(imageView);
        }
        return Unit.INSTANCE;
    }
}
