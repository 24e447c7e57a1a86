/*
 * Holds a title TextView and a FenbeNiaWalletView. The constructor takes eight views but keeps
 * only these two.
 */
package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fenbenia.digital.resources.FenbeNiaWalletView;

public final class WalletViewHolder2 {
    /**
     * Taken from the third constructor parameter, not from the first TextView parameter.
     */
    public final TextView titleView;
    public final FenbeNiaWalletView walletView;

    /**
     * The other six views are accepted and then discarded; callers still have to pass all eight in
     * this order.
     */
    public WalletViewHolder2(TextView subtitleView, Button actionButton, TextView titleView, Button moreActionButton,
            ImageView iconView, TextView detailView, ImageView detailIconView, FenbeNiaWalletView walletView) {
        this.titleView = titleView;
        this.walletView = walletView;
    }
}
