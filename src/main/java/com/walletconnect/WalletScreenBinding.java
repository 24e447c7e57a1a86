/*
 * Holds direct references to the views of a sign-request screen: text views, buttons, image views,
 * a tab layout, a toolbar and a wallet view. bind looks up each one by id under the given root
 * view and passes them to the constructor, and the fields are never reassigned.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import fenbenia.digital.resources.FenbeNiaWalletView;
import fenbenia.digital.R;
import fenbenia.digital.resources.FenbeniaToolbar;

public final class WalletScreenBinding {
    public final TextView bodyTV;
    public final Button cancelBtn;
    public final TextView domainTV;
    public final TabLayout formatTL;
    public final Button signBtn;
    public final TextView signHintTV;
    public final ImageView siteIV;
    public final FenbeniaToolbar toolbar;
    public final ImageView walletConnectIV;
    public final FenbeNiaWalletView walletView;

    /** The views of fragment_sign_request, in their ids' order. */
    public WalletScreenBinding(TextView textView, Button button, TextView textView2, TabLayout tabLayout, Button button2, TextView textView3, ImageView imageView, FenbeniaToolbar fenbeniaToolbar, ImageView imageView2, FenbeNiaWalletView fenbeNiaWalletView) {
        this.bodyTV = textView;
        this.cancelBtn = button;
        this.domainTV = textView2;
        this.formatTL = tabLayout;
        this.signBtn = button2;
        this.signHintTV = textView3;
        this.siteIV = imageView;
        this.toolbar = fenbeniaToolbar;
        this.walletConnectIV = imageView2;
        this.walletView = fenbeNiaWalletView;
    }

    /**
     * findViewById results are not null-checked, so an id absent from the layout leaves its field
     * null; each result is cast to the parameter's type, and a view of another class throws
     * ClassCastException.
     */
    public static WalletScreenBinding bind(View view) {
        return new WalletScreenBinding(view.findViewById(R.id.bodyTV), view.findViewById(R.id.cancelBtn), view.findViewById(R.id.domainTV),
                view.findViewById(R.id.formatTL), view.findViewById(R.id.signBtn), view.findViewById(R.id.signHintTV),
                view.findViewById(R.id.siteIV), view.findViewById(R.id.toolbar), view.findViewById(R.id.walletConnectIV),
                view.findViewById(R.id.walletView));
    }
}
