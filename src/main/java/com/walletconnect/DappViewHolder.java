/*
 * Binds one discovery list row to a DappItem. bind resolves each child view by id and throws
 * NullPointerException naming the resource if any is absent. Otherwise it wires the row click to
 * onDappClick, fills name and description, tints and loads the dapp icon through Glide, shows or
 * hides the badge, and rebuilds the row of blockchain icons. Every piece of state is set on each
 * bind, with the badge both shown and hidden and the container cleared, so nothing carries over
 * from an earlier bind.
 */
package com.walletconnect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.discovery.DappDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DappViewHolder extends ListAdapter.ListViewHolder {
    public static final int VIEW_TYPE = 0;
    public final View rootView;
    /**
     * Called with the bound item when the row is tapped.
     */
    public final Function1<DiscoverItem.DappItem, Unit> onDappClick;

    public DappViewHolder(View view, Function1<? super DiscoverItem.DappItem, Unit> onDappClick) {
        super(view);
        this.rootView = view;
        // The cast holds because a callback that accepts a supertype of DappItem can accept any
        // DappItem it is given.
        this.onDappClick = (Function1<DiscoverItem.DappItem, Unit>) onDappClick;
    }

    @Override // com.walletconnect.ListAdapter.ListViewHolder
    public final void bind(ListItem2 listItem2) {
        // Precondition: only DappItem rows reach this holder; any other ListItem2 throws
        // ClassCastException.
        DiscoverItem.DappItem dappItem = (DiscoverItem.DappItem) listItem2;
        View view = this.itemView;
        // i holds the id being looked up, so the exception at the end names the first missing
        // view.
        int i = R.id.arrowIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowIV);
        if (imageView != null) {
            i = R.id.badgeTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.badgeTV);
            if (textView != null) {
                i = R.id.blockchainsContainer;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.blockchainsContainer);
                if (linearLayoutCompat != null) {
                    i = R.id.dappDescriptionTV;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dappDescriptionTV);
                    if (textView2 != null) {
                        i = R.id.dappNameTV;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.dappNameTV);
                        if (textView3 != null) {
                            i = R.id.divider;
                            if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                                i = R.id.iconIV;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                                if (imageView2 != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    // Replaces the listener on each bind, so a tap always reports
                                    // the item bound last.
                                    this.rootView.setOnClickListener(v -> onDappClick.invoke(dappItem));
                                    DappDto dappDto = dappItem.dappData;
                                    textView3.setText(dappDto.getName());
                                    textView2.setText(dappDto.getDescription());
                                    // Clips the icon to its outline so the tinted background and
                                    // image follow the view's shape.
                                    imageView2.setClipToOutline(true);
                                    Object obj;
                                    try {
                                        // Color.parseColor throws on a malformed string; the catch
                                        // turns any Throwable into a Kotlin Result failure, which
                                        // becomes null below.
                                        Object valueOf = Integer.valueOf(Color.parseColor(dappDto.getBgColor()));
                                        obj = valueOf;
                                    } catch (Throwable th) {
                                        obj = ResultKt.createFailure(th);
                                    }
                                    Integer num = (Integer) (obj instanceof kotlin.Result.Failure ? null : obj);
                                    // Without a parsed colour the tint is -1, which is opaque
                                    // white (0xFFFFFFFF).
                                    imageView2.setBackgroundTintList(ColorStateList.valueOf(num != null ? num.intValue() : -1));
                                    // The divider drawable shows until the remote icon loads.
                                    com.bumptech.glide.Glide.with(this.rootView).load(dappDto.getIconUrl()).placeholder(R.drawable.bg_divider_4dp).into(imageView2);
                                    String badge = dappDto.getBadge();
                                    boolean z = false;
                                    // null and "" both count as no badge.
                                    if (badge == null || badge.length() == 0) {
                                        z = true;
                                    }
                                    if (!z) {
                                        textView.setText(dappDto.getBadge());
                                        // 0 is View.VISIBLE, set explicitly because an earlier
                                        // bind may have hidden the badge.
                                        textView.setVisibility(0);
                                    } else {
                                        ThemeUtils.hide(textView);
                                    }
                                    // 16 dp icon size and 4 dp spacing, converted to pixels for
                                    // this screen's density.
                                    int dpToPx = (int) ThemeUtils.dpToPx(view.getContext(), 16.0f);
                                    int dpToPx2 = (int) ThemeUtils.dpToPx(view.getContext(), 4.0f);
                                    // Cleared first so rebinding never stacks icons from a
                                    // previous item.
                                    linearLayoutCompat.removeAllViews();
                                    for (BlockchainItem blockchainItem : dappItem.blockchains) {
                                        ImageView imageView3 = new ImageView(view.getContext());
                                        com.bumptech.glide.Glide.with(view).load(blockchainItem.iconUrl).into(imageView3);
                                        // Tints each chain icon with the theme's TextSecondary
                                        // colour.
                                        imageView3.setImageTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeAttribute(view.getContext(), R.attr.TextSecondary).data));
                                        imageView3.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, dpToPx));
                                        linearLayoutCompat.addView(imageView3);
                                        // A 4 dp spacer follows every icon, including the last.
                                        View view2 = new View(view.getContext());
                                        view2.setLayoutParams(new LinearLayout.LayoutParams(dpToPx2, dpToPx2));
                                        linearLayoutCompat.addView(view2);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
