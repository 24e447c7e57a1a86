/*
 * Binds one wallet section row. It shows the wallet's network icon, name, abbreviated address and
 * balance with currency, then rebuilds one child row per connected dapp session. Tapping a dapp
 * row sends that session's topic to onDisableDApp. Tapping the whole wallet row sends every
 * session topic in the section to onChangeWallet. Each required view is found by resource id, and
 * if one is absent the bind throws NullPointerException with that id's resource name.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedWalletViewHolder extends ListAdapter.ListViewHolder {
    /**
     * Receives the topic of the dapp row that was tapped; a listener on each dapp row invokes it.
     */
    public final Function1<String, Unit> onDisableDApp;
    /**
     * Receives the topics of all sessions in the bound section, in list order, when the wallet row
     * is tapped.
     */
    public final Function1<List<String>, Unit> onChangeWallet;
    public static final int INITIAL_INDEX = 0;

    /**
     * Both callbacks must be non-null, or Intrinsics throws before any field is set. The casts
     * only narrow the wildcard parameter types so the callbacks can be stored in the fields.
     */
    public ConnectedWalletViewHolder(View view, Function1<? super String, Unit> onDisableDApp, Function1<? super List<String>, Unit> onChangeWallet) {
        super(view);
        Intrinsics.checkNotNullParameter(onDisableDApp, "disableDApp");
        Intrinsics.checkNotNullParameter(onChangeWallet, "changeWalletClick");
        this.onDisableDApp = (Function1<String, Unit>) onDisableDApp;
        this.onChangeWallet = (Function1<List<String>, Unit>) onChangeWallet;
    }

    @Override
    public final void bind(ListItem2 listItem) {
        SectionItems sectionItems = (SectionItems) listItem;
        View itemView = this.itemView;
        // i always holds the id being looked up, so the throw at the end can name whichever header
        // view was missing.
        int i = R.id.addressTV;
        TextView addressTV = (TextView) ViewBindings.findChildViewById(itemView, i);
        if (addressTV != null) {
            i = R.id.balanceTV;
            TextView balanceTV = (TextView) ViewBindings.findChildViewById(itemView, i);
            if (balanceTV != null) {
                i = R.id.dappsLL;
                LinearLayout dappsLL = (LinearLayout) ViewBindings.findChildViewById(itemView, i);
                if (dappsLL != null) {
                    i = R.id.nameTV;
                    TextView nameTV = (TextView) ViewBindings.findChildViewById(itemView, i);
                    if (nameTV != null) {
                        i = R.id.networkIV;
                        ImageView networkIV = (ImageView) ViewBindings.findChildViewById(itemView, i);
                        if (networkIV != null) {
                            // The row's root is cast to LinearLayout and receives the wallet-level
                            // click listener.
                            LinearLayout root = (LinearLayout) this.itemView;
                            TotalWalletModel choice = sectionItems.spec;
                            networkIV.setImageResource(choice.getNetwork().getWalletIcon());
                            nameTV.setText(choice.getName());
                            addressTV.setText(PriceFormatter.abbreviateMiddle(choice.getWalletAddress()));
                            balanceTV.setText(BigDecimalExtensionsKt.formatPlain(choice.getTotalValueUsd(), 5, true, true) + " " + choice.getNetwork().getCurrency());
                            // Holders are reused, so the dapp rows from an earlier binding are
                            // cleared first; without this, rows would pile up on each bind. An
                            // empty session list leaves dappsLL empty.
                            dappsLL.removeAllViews();
                            for (SessionItem dapp : sectionItems.items) {
                                // Inflated with attachToRoot false so that layout params come from
                                // dappsLL; the view is then added to it explicitly on the next
                                // line.
                                View inflate = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_connected_dapp, dappsLL, false);
                                dappsLL.addView(inflate);
                                // i2 follows the same pattern as i, so a missing child view inside
                                // a dapp row can be named by the throw below the lookups.
                                int i2 = R.id.disableIV;
                                ImageView disableIV = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                if (disableIV != null) {
                                    i2 = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(inflate, i2);
                                    if (divider != null) {
                                        i2 = R.id.logoIV;
                                        ImageView logoIV = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                        if (logoIV != null) {
                                            i2 = R.id.nameTV;
                                            TextView nameTV2 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                            if (nameTV2 != null) {
                                                i2 = R.id.urlTV;
                                                TextView urlTV = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                if (urlTV != null) {
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    // Clips the logo to its view outline, so the loaded
                                                    // image takes the outline's shape.
                                                    logoIV.setClipToOutline(true);
                                                    // Glide loads the logo asynchronously and ties the
                                                    // request to itemView.
                                                    com.bumptech.glide.Glide.with(this.itemView).load(dapp.logoUrl).into(logoIV);
                                                    nameTV2.setText(dapp.name);
                                                    urlTV.setText(dapp.url);
                                                    // The lambda captures this loop's dapp, so each row
                                                    // reports its own topic.
                                                    constraintLayout.setOnClickListener(v -> onDisableDApp.invoke(dapp.topic));
                                                    // Skips the throw; control reaches the throw only
                                                    // when a dapp row lacks one of its required views.
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                            }
                            // Topics are mapped when the click happens, not at bind time. With no
                            // sessions the callback gets an empty list.
                            root.setOnClickListener(v -> onChangeWallet.invoke(kotlin.collections.CollectionsKt.map(sectionItems.items, item -> item.topic)));
                            root.requestLayout();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five header views was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
