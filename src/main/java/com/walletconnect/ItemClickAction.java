/*
 * Click handler for a wallet row's menu icon. It requires a non-null clicked view; in edit state
 * it fires a long click on the row's root view, and otherwise it passes the row's wallet to the
 * view holder's menuAction callback. The item, binding and holder are fixed at construction.
 */
package com.walletconnect;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function1 {
    public final WalletsListUiModel.WalletUiModel item;
    public final WalletItemBinding binding;
    public final WalletViewHolder viewHolder;


    public ItemClickAction(WalletsListUiModel.WalletUiModel walletUiModel, WalletItemBinding walletItemBinding, WalletViewHolder walletViewHolder) {
        super(1);
        this.item = walletUiModel;
        this.binding = walletItemBinding;
        this.viewHolder = walletViewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (this.item.isEditState()) {
            this.binding.rootView.performLongClick();
        } else {
            this.viewHolder.menuAction.invoke(this.item.getWallet());
        }
        return Unit.INSTANCE;
    }
}
