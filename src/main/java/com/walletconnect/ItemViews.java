/*
 * Holds an item's icon and two text views. The constructor also accepts a title, a list and a
 * button view but keeps none of them.
 */
package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ItemViews {

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public ItemViews(TextView titleView, RecyclerView listView, MaterialButton actionButton, ImageView icon, TextView primaryText, TextView secondaryText) {
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
