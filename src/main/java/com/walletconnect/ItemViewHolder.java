/*
 * Keeps a row's icon and two text views, taken from the second and fifth arguments. The
 * constructor accepts root and otherText but stores neither.
 */
package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder {

    public final ImageView icon;

    public final TextView primaryText;
    public final TextView secondaryText;

    public ItemViewHolder(RecyclerView root, ImageView icon, TextView primaryText, TextView otherText, TextView secondaryText) {
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
