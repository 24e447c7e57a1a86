package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import fenbenia.digital.resources.FenbeNiaWalletView;
import fenbenia.digital.resources.FenbeniaToolbar;

public final class WalletScreenBinding {
    public final TextView title;
    public final FenbeNiaWalletView walletView;

    /**
     * Only the title and the wallet view are kept; all other views passed in are dropped.
     */
    public WalletScreenBinding(TextView textView, Button button, TextView textView2, TabLayout tabLayout, Button button2, TextView textView3, ImageView imageView, FenbeniaToolbar fenbeniaToolbar, ImageView imageView2, FenbeNiaWalletView fenbeNiaWalletView) {
        this.title = textView;
        this.walletView = fenbeNiaWalletView;
    }
}
