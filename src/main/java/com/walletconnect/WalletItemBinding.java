/*
 * Holds the views of one wallet list row. inflate builds the item_wallet layout, adds it to the
 * given LinearLayout, looks up each child by id and passes them to the second constructor. The
 * first constructor takes a different argument order and is not the one inflate uses. When a
 * lookup finds nothing, inflate throws NullPointerException naming the resource of the missing id.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenbenia.digital.R;

public final class WalletItemBinding {
    public final View rootView;
    public final TextView addressText;
    /**
     * Typed as View so either constructor can fill it; after inflate it is the same
     * ConstraintLayout as rootView.
     */
    public final View containerView;
    public final ImageView iconImage;
    public final ImageView menuImage;
    public final ImageView selectedImage;
    public final TextView titleText;
    public final TextView tokenValueText;
    public final TextView usdValueText;

    /**
     * The argument order differs from the other constructor: the first ImageView is the icon, and
     * the last TextView becomes containerView.
     */
    public WalletItemBinding(View view, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = view;
        this.iconImage = imageView;
        this.addressText = textView;
        this.menuImage = imageView2;
        this.selectedImage = imageView3;
        this.titleText = textView2;
        this.tokenValueText = textView3;
        this.usdValueText = textView4;
        this.containerView = textView5;
    }

    public WalletItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, ImageView imageView3, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.addressText = textView;
        this.iconImage = imageView;
        this.menuImage = imageView2;
        this.containerView = constraintLayout2;
        this.selectedImage = imageView3;
        this.titleText = textView2;
        this.tokenValueText = textView3;
        this.usdValueText = textView4;
    }

    public static WalletItemBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        // attachToRoot is false, so the row is added explicitly on the next line. It is already a
        // child of linearLayout if a later lookup fails.
        View inflate = layoutInflater.inflate(R.layout.item_wallet, linearLayout, false);
        linearLayout.addView(inflate);
        // i always holds the id of the lookup in progress, so the exception names exactly the
        // first view not found. For example, if the address and icon are found but menuIV is not,
        // the message names menuIV.
        int i = R.id.addressTV;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.addressTV);
        if (textView != null) {
            i = R.id.iconIV;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.iconIV);
            if (imageView != null) {
                i = R.id.menuIV;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.menuIV);
                if (imageView2 != null) {
                    // The root is cast to ConstraintLayout; a layout whose root is another type
                    // throws ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.selectedIV;
                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.selectedIV);
                    if (imageView3 != null) {
                        i = R.id.titleTV;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.titleTV);
                        if (textView2 != null) {
                            i = R.id.valueTokenTV;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.valueTokenTV);
                            if (textView3 != null) {
                                i = R.id.valueUsdTV;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.valueUsdTV);
                                if (textView4 != null) {
                                    // The root is passed twice, as rootView and as containerView.
                                    return new WalletItemBinding(constraintLayout, textView, imageView, imageView2, constraintLayout, imageView3, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns i into that
        // id's resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
