/*
 * Keeps four views from either of two layouts in common fields, so both layouts can be handled
 * through one type. Each constructor takes the full set of views for its own layout but stores
 * only the container, icon, title and content views, and ignores the other arguments.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenbenia.digital.resources.FenbeniaField;
import fenbenia.digital.resources.FenbeniaToolbar;

public final class ViewBindings {
    public final ViewGroup container;
    public final ViewGroup contentLayout;
    public final View iconView;
    public final TextView titleView;

    /**
     * For the field-and-toolbar layout, the first field is the container, the second is the icon,
     * the switch is the title view and the toolbar is the content layout.
     */
    public ViewBindings(ConstraintLayout constraintLayout, FenbeniaField fenbeniaField, FenbeniaField fenbeniaField2, SwitchCompat switchCompat, FrameLayout frameLayout, FenbeniaField fenbeniaField3, FenbeniaField fenbeniaField4, TextView textView, FenbeniaField fenbeniaField5, FenbeniaToolbar fenbeniaToolbar, TextView textView2) {
        this.container = fenbeniaField;
        this.iconView = fenbeniaField2;
        this.titleView = switchCompat;
        this.contentLayout = fenbeniaToolbar;
    }

    /**
     * For the card layout, the compat linear layout is the container, the first image is the icon,
     * the fourth text view is the title and the plain linear layout is the content.
     */
    public ViewBindings(LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2, ImageView imageView, TextView textView3, ConstraintLayout constraintLayout, CardView cardView, ImageView imageView2, TextView textView4, ImageView imageView3, LinearLayout linearLayout) {
        this.container = linearLayoutCompat;
        this.iconView = imageView;
        this.titleView = textView4;
        this.contentLayout = linearLayout;
    }
}
