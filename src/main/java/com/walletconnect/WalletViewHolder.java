/*
 * Binds one wallet row of a list: bind casts the item to WalletsListUiModel.WalletUiModel, looks
 * up each child view, fills the views from the wallet and attaches click handlers. Row clicks call
 * onClickAction with the wallet. Menu clicks go through ItemClickAction, which long-clicks the row
 * in edit state and otherwise calls menuAction. Both callbacks and the two display flags are fixed
 * per holder, and everything else is recomputed on each bind.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletViewHolder extends ListAdapter.ListViewHolder {

    /**
     * Static view-type constant, set to 0 in the static block below.
     */
    public static final int VIEW_TYPE;
    public final Function1<TotalWalletModel, Unit> menuAction;
    public final Function1<TotalWalletModel, Unit> onClickAction;
    public final boolean hideBalance;
    public final boolean showMenu;

    static {
        VIEW_TYPE = 0;
    }

    public WalletViewHolder(View rootView, Function1<? super TotalWalletModel, Unit> menuAction, Function1<? super TotalWalletModel, Unit> onClickAction, boolean hideBalance, boolean showMenu) {
        super(rootView);
        Intrinsics.checkNotNullParameter(menuAction, "menuAction");
        Intrinsics.checkNotNullParameter(onClickAction, "onClick");
        // The wildcard-typed parameters are cast to the exact function type so they can be stored
        // and invoked with a TotalWalletModel.
        this.menuAction = (Function1<TotalWalletModel, Unit>) menuAction;
        this.onClickAction = (Function1<TotalWalletModel, Unit>) onClickAction;
        this.hideBalance = hideBalance;
        this.showMenu = showMenu;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(ListItem2 listItem) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        // Throws ClassCastException if the adapter passes a different ListItem2 subtype.
        WalletsListUiModel.WalletUiModel item = (WalletsListUiModel.WalletUiModel) listItem;
        View rootView = this.itemView;

        // Id of the view currently looked up, reported if it is missing.
        int id = R.id.addressTV;
        // Lookups run in a fixed order and each one updates id first, so a null result falls
        // through to the end of bind. The exception there names that view; for example, a missing
        // iconIV is reported as iconIV.
        TextView addressView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.addressTV);
        if (addressView != null) {
            id = R.id.iconIV;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iconIV);
            if (iconView != null) {
                id = R.id.menuIV;
                ImageView menuView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.menuIV);
                if (menuView != null) {
                    // The layout's root must be a ConstraintLayout; it serves as both the binding
                    // root and its main layout argument.
                    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                    id = R.id.selectedIV;
                    ImageView selectedView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selectedIV);
                    if (selectedView != null) {
                        id = R.id.titleTV;
                        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleTV);
                        if (titleView != null) {
                            id = R.id.valueTokenTV;
                            TextView tokenValueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.valueTokenTV);
                            if (tokenValueView != null) {
                                id = R.id.valueUsdTV;
                                TextView usdValueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.valueUsdTV);
                                if (usdValueView != null) {
                                    WalletItemBinding binding = new WalletItemBinding(rootView2, addressView, iconView, menuView,
                                            rootView2, selectedView, titleView, tokenValueView, usdValueView);

                                    // Visibility is set on every bind, so a recycled row doesn't
                                    // keep the previous row's selection mark.
                                    selectedView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

                                    TotalWalletModel wallet = item.getWallet();

                                    iconView.setImageResource(wallet.getNetwork().getWalletIcon());

                                    titleView.setText(wallet.getName());

                                    // Address text and visibility change only when hideBalance is
                                    // false; otherwise the view keeps whatever the layout or an
                                    // earlier bind left.
                                    if (!this.hideBalance) {
                                        addressView.setText(PriceFormatter.abbreviateMiddle(wallet.getWalletAddress()));
                                        addressView.setVisibility(View.VISIBLE);
                                    }

                                    // While prices are loading, both value fields blink; clearing
                                    // the animation once prices load stops a blink left by an
                                    // earlier bind of this recycled view.
                                    if (!wallet.isPriceLoaded()) {
                                        usdValueView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), R.anim.blink));
                                        tokenValueView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), R.anim.blink));
                                    } else {
                                        usdValueView.clearAnimation();
                                        tokenValueView.clearAnimation();
                                    }

                                    if (this.showMenu) {
                                        ViewUtilsKt.hide(menuView);
                                    }

                                    // The end drawable slot gets the eye icon for watch-only
                                    // wallets; 0 clears the slot, so a reused row loses an earlier
                                    // icon.
                                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, wallet.isWatchOnly() ? R.drawable.ic_eye : 0, 0);

                                    // toPlainString gives the formatter plain digits with no
                                    // exponent notation.
                                    String totalValue = wallet.getTotalValueUsd().toPlainString();

                                    Intrinsics.checkNotNullExpressionValue(totalValue, "wallet.totalBalance.toPlainString()");
                                    usdValueView.setText("$" + PriceFormatter.padDecimals(PriceFormatter.formatDecimal(totalValue, 2, true, true)));

                                    tokenValueView.setText(BigDecimalExtensionsKt.formatPlain(wallet.getValueCoin(), 5, true, true) + " " + wallet.getNetwork().getCurrency());

                                    // The listener captures this bind's wallet, so a recycled row
                                    // reports the wallet it currently shows.
                                    rootView2.setOnClickListener(clicked -> onClickAction.invoke(wallet));

                                    // Edit state shows the unrotated menu-lines icon with a
                                    // transparent background and the TextSecondary tint. Otherwise
                                    // the ic_more_vertical icon is turned 90 degrees and tinted
                                    // with TextAccent over an AccentSecondary background. Both
                                    // branches set rotation, image and both tints, so no menu
                                    // styling carries over between binds.
                                    if (item.isEditState()) {
                                        menuView.setImageResource(R.drawable.ic_menu_lines);
                                        menuView.setBackgroundTintList(ColorStateList.valueOf(this.itemView.getContext().getColor(android.R.color.transparent)));
                                        Context context = this.itemView.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                                        menuView.setImageTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(context, R.attr.TextSecondary).data));
                                        menuView.setRotation(0.0f);
                                    } else {
                                        menuView.setRotation(90.0f);
                                        menuView.setImageResource(R.drawable.ic_more_vertical);
                                        Context context2 = this.itemView.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                                        menuView.setImageTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(context2, R.attr.TextAccent).data));
                                        Context context3 = this.itemView.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                                        menuView.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(context3, R.attr.AccentSecondary).data));
                                    }

                                    // A new ItemClickAction on each bind ties the menu click to
                                    // this item's edit state and binding.
                                    ItemClickAction action = new ItemClickAction(item, binding, this);
                                    menuView.setOnClickListener(clicked -> action.invoke(clicked));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
