/*
 * Binds a collapsible wallet-group row. The header shows an icon chosen from the first wallet's
 * network group, that wallet's shortened address, the total balance in dollars, and a +N count.
 * The body is rebuilt on every bind with one inflated row per wallet, dividers between rows, and
 * an optional add-network button. The constructor stores three callbacks and a showMenu flag, and
 * bind attaches them to the nested views. Expanded state lives in the item model's visible flag,
 * so it survives rebinding and is flipped by tapping the header.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletGroupViewHolder extends ListAdapter.ListViewHolder {
    /**
     * Invoked with a wallet when that wallet row's menu icon is tapped.
     */
    public final Function1<TotalWalletModel, Unit> menuAction;
    public final Function1<TotalWalletModel, Unit> onAddNetworksClick;
    /**
     * Invoked with a wallet when that wallet row's container is tapped.
     */
    public final Function1<TotalWalletModel, Unit> onClick;
    /**
     * Handed to every nested WalletViewHolder as its last constructor argument.
     */
    public final boolean showMenu;

    public static final int viewType = 0;

    public WalletGroupViewHolder(View view, Function1<? super TotalWalletModel, Unit> menuAction, Function1<? super TotalWalletModel, Unit> onClick, Function1<? super TotalWalletModel, Unit> onAddNetworksClick, boolean showMenu) {
        super(view);
        // Kotlin's parameter checks throw on a null callback before any field is assigned.
        Intrinsics.checkNotNullParameter(menuAction, "menuAction");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onAddNetworksClick, "onAddNetworksClick");
        // The unchecked casts narrow the wildcard callback types so they can be invoked with a
        // TotalWalletModel.
        this.menuAction = (Function1<TotalWalletModel, Unit>) menuAction;
        this.onClick = (Function1<TotalWalletModel, Unit>) onClick;
        this.onAddNetworksClick = (Function1<TotalWalletModel, Unit>) onAddNetworksClick;
        this.showMenu = showMenu;
    }

    @Override
    public final void bind(ListItem2 item) {
        // Any item other than a WalletGroupUiModel fails here with ClassCastException.
        WalletsListUiModel.WalletGroupUiModel walletGroupUiModel = (WalletsListUiModel.WalletGroupUiModel) item;
        // Look up every view of the group layout; a missing one ends in the exception below
        int missingId = R.id.addressTV;
        TextView addressTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.addressTV);
        if (addressTV != null) {
            missingId = R.id.balanceTV;
            TextView balanceTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.balanceTV);
            if (balanceTV != null) {
                missingId = R.id.chevronIV;
                ImageView chevronIV = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.chevronIV);
                if (chevronIV != null) {
                    missingId = R.id.countTV;
                    TextView countTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.countTV);
                    if (countTV != null) {
                        missingId = R.id.groupVG;
                        ConstraintLayout groupVG = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.groupVG);
                        if (groupVG != null) {
                            missingId = R.id.iconVG;
                            // iconVG is only checked for presence and is not kept in the binding.
                            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.iconVG) != null) {
                                missingId = R.id.imageIV;
                                ImageView imageIV = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.imageIV);
                                if (imageIV != null) {
                                    missingId = R.id.walletsVG;
                                    LinearLayout walletsVG = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.walletsVG);
                                    if (walletsVG != null) {
                                        // The item view itself must be a LinearLayoutCompat,
                                        // because it becomes the binding root.
                                        LinearLayoutCompat root = (LinearLayoutCompat) itemView;
                                        GroupItemBinding binding = new GroupItemBinding(root, addressTV, balanceTV, chevronIV, countTV, groupVG, imageIV, walletsVG);
                                        List<WalletsListUiModel.WalletUiModel> list = walletGroupUiModel.getWallets();
                                        // The network group comes from the first wallet, so an
                                        // empty wallet list makes CollectionsKt.first throw
                                        // NoSuchElementException.
                                        AddressTypeEnum networkGroup = ((WalletsListUiModel.WalletUiModel) CollectionsKt.first(list)).getWallet().getNetwork().getNetworkGroup();
                                        int walletIcon;
                                        // EVM groups show the ETH wallet icon, VENOM groups show
                                        // the first wallet's own network icon, and any other group
                                        // gets resource 0. A null group makes the switch throw
                                        // NullPointerException.
                                        switch (networkGroup) {
                                            case EVM:
                                                walletIcon = NetworkTypeEnum.ETH.getWalletIcon();
                                                break;
                                            case VENOM:
                                                walletIcon = ((WalletsListUiModel.WalletUiModel) CollectionsKt.first(list)).getWallet().getNetwork().getWalletIcon();
                                                break;
                                            default:
                                                walletIcon = 0;
                                                break;
                                        }
                                        imageIV.setImageResource(walletIcon);
                                        // The badge counts wallets beyond the first: three wallets
                                        // show +2, and a single wallet hides the badge.
                                        if (list.size() > 1) {
                                            countTV.setText("+" + (list.size() - 1));
                                            countTV.setVisibility(View.VISIBLE);
                                        } else {
                                            ViewUtilsKt.hide(countTV);
                                        }
                                        WalletsListUiModel.WalletUiModel notLoaded = null;
                                        // The balance blinks while any wallet's price is still
                                        // unloaded, and the loop stops at the first such wallet.
                                        // clearAnimation stops a blink left over from an earlier
                                        // bind of this reused view.
                                        for (WalletsListUiModel.WalletUiModel walletUiModel : list) {
                                            if (!walletUiModel.getWallet().isPriceLoaded()) {
                                                notLoaded = walletUiModel;
                                                break;
                                            }
                                        }
                                        if (notLoaded != null) {
                                            binding.balanceTV.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.blink));
                                        } else {
                                            binding.balanceTV.clearAnimation();
                                        }
                                        // Only the first wallet's address is shown, shortened in
                                        // the middle by abbreviateMiddle.
                                        binding.addressTV.setText(PriceFormatter.abbreviateMiddle(((WalletsListUiModel.WalletUiModel) CollectionsKt.first(list)).getWallet().getWalletAddress()));
                                        // The total is turned into a plain decimal string without
                                        // exponent notation, formatted to two decimals, padded,
                                        // and then given a dollar prefix.
                                        String plainString = walletGroupUiModel.getTotalBalance().toPlainString();
                                        Intrinsics.checkNotNullExpressionValue(plainString, "item.getTotalBalance().toPlainString()");
                                        String padDecimals = PriceFormatter.padDecimals(PriceFormatter.formatDecimal(plainString, 2, true, true));
                                        binding.balanceTV.setText("$" + padDecimals);
                                        // Old rows are removed first because the holder is reused;
                                        // without this, every bind would append another full set
                                        // of rows.
                                        binding.walletsVG.removeAllViews();
                                        // A tap treats a null or false visible flag as collapsed,
                                        // flips it, stores it on the model, and shows or hides the
                                        // body. The chevron turns over 200 ms to 270 degrees when
                                        // opening and 90 when closing.
                                        binding.groupVG.setOnClickListener(clicked -> {
                                            boolean expanded = !Intrinsics.areEqual(walletGroupUiModel.isVisible(), Boolean.TRUE);
                                            walletGroupUiModel.setVisible(expanded);
                                            binding.walletsVG.setVisibility(expanded ? View.VISIBLE : View.GONE);
                                            binding.chevronIV.animate().setDuration(200L).rotation(expanded ? 270.0f : 90.0f);
                                        });
                                        Context context = itemView.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                                        View topDivider = new View(context);
                                        // A width of -1 is MATCH_PARENT, and the height is 1 dp
                                        // converted to pixels, giving a full-width line in the
                                        // theme's divider colour.
                                        topDivider.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) ViewUtilsKt.dpToPx(context, 1.0f)));
                                        topDivider.setBackgroundColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.BgDivider).data);
                                        binding.walletsVG.addView(topDivider);
                                        // Each wallet gets its own inflated row, bound by a
                                        // WalletViewHolder whose two callbacks do nothing. This
                                        // holder's menuAction and onClick are then attached to the
                                        // row's menu icon and container.
                                        for (WalletsListUiModel.WalletUiModel walletUiModel : list) {
                                            WalletItemBinding walletBinding = WalletItemBinding.inflate(LayoutInflater.from(itemView.getContext()), binding.walletsVG);
                                            ConstraintLayout walletRoot = (ConstraintLayout) walletBinding.rootView;
                                            Intrinsics.checkNotNullExpressionValue(walletRoot, "binding.root");
                                            new WalletViewHolder(walletRoot, wallet -> Unit.INSTANCE, wallet -> Unit.INSTANCE, true, this.showMenu).bind(walletUiModel);
                                            walletBinding.menuImage.setOnClickListener(clicked -> menuAction.invoke(walletUiModel.getWallet()));
                                            ((ConstraintLayout) walletBinding.containerView).setOnClickListener(clicked -> onClick.invoke(walletUiModel.getWallet()));
                                            // A divider follows each row whose API id differs from
                                            // the last wallet's, so none trails the final row. Any
                                            // earlier wallet that shares the last wallet's id also
                                            // gets no divider.
                                            if (!Intrinsics.areEqual(walletUiModel.getWallet().getApiId(), ((WalletsListUiModel.WalletUiModel) CollectionsKt.last(list)).getWallet().getApiId())) {
                                                View divider = new View(context);
                                                divider.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, (int) ViewUtilsKt.dpToPx(context, 1.0f)));
                                                divider.setBackgroundColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.BgDivider).data);
                                                binding.walletsVG.addView(divider);
                                            }
                                        }
                                        // The add-network button is built in code: accent-coloured
                                        // text and tinted plus icon, 16 dp top and bottom padding,
                                        // 16 dp side margins, a 1 dp bottom margin, and
                                        // wrap-content height.
                                        if (walletGroupUiModel.getAddNetworkButton()) {
                                            TextView addNetworkView = new TextView(itemView.getContext());
                                            TextViewCompat.setTextAppearance(addNetworkView, R.style.TextAppearance_Fenbenia_H3);
                                            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                                            int verticalPadding = (int) ViewUtilsKt.dpToPx(context, 16.0f);
                                            addNetworkView.setPadding(0, verticalPadding, 0, (int) ViewUtilsKt.dpToPx(context, 16.0f));
                                            int marginStart = (int) ViewUtilsKt.dpToPx(context, 16.0f);
                                            int marginEnd = (int) ViewUtilsKt.dpToPx(context, 16.0f);
                                            layoutParams.setMargins(marginStart, 0, marginEnd, (int) ViewUtilsKt.dpToPx(context, 1.0f));
                                            addNetworkView.setLayoutParams(layoutParams);
                                            addNetworkView.setTextColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.TextAccent).data);
                                            addNetworkView.setCompoundDrawablePadding((int) ViewUtilsKt.dpToPx(context, 8.0f));
                                            addNetworkView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_plus_14, 0);
                                            TextViewCompat.setCompoundDrawableTintList(addNetworkView, ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(context, R.attr.TextAccent).data));
                                            addNetworkView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_elevated_ripple));
                                            addNetworkView.setClickable(true);
                                            addNetworkView.setFocusable(true);
                                            addNetworkView.setTextAlignment(3);
                                            addNetworkView.setText(itemView.getContext().getString(R.string.WalletsScreen_AddNetwork_Button));
                                            // When tapped, the button reads the group's first
                                            // wallet from the model again and passes it to
                                            // onAddNetworksClick.
                                            addNetworkView.setOnClickListener(clicked -> onAddNetworksClick.invoke(CollectionsKt.first(walletGroupUiModel.getWallets()).getWallet()));
                                            binding.walletsVG.addView(addNetworkView);
                                        }
                                        // The chosen state is written back to the model, so later
                                        // binds see a non-null flag and the first-bind auto-expand
                                        // below cannot fire again. For example, a group with a
                                        // selected wallet that the user collapses keeps FALSE and
                                        // stays closed.
                                        boolean areEqual = Intrinsics.areEqual(walletGroupUiModel.isVisible(), Boolean.TRUE);
                                        View chevron = binding.chevronIV;
                                        Boolean bool;
                                        if (areEqual) {
                                            binding.walletsVG.setVisibility(View.VISIBLE);
                                            chevron.setRotation(270.0f);
                                            bool = Boolean.TRUE;
                                        } else {
                                            WalletsListUiModel.WalletUiModel selected = null;
                                            for (WalletsListUiModel.WalletUiModel walletUiModel : list) {
                                                if (walletUiModel.isSelected()) {
                                                    selected = walletUiModel;
                                                    break;
                                                }
                                            }
                                            // Expand automatically only on first bind when a wallet of the group is selected
                                            if (selected == null || walletGroupUiModel.isVisible() != null) {
                                                // The header tap brings the body back by setting it
                                                // to VISIBLE.
                                                ViewUtilsKt.hide(binding.walletsVG);
                                                chevron.setRotation(90.0f);
                                                bool = Boolean.FALSE;
                                            } else {
                                                binding.walletsVG.setVisibility(View.VISIBLE);
                                                chevron.setRotation(270.0f);
                                                bool = Boolean.TRUE;
                                            }
                                        }
                                        walletGroupUiModel.setVisible(bool);
                                        // The row is asked to re-measure because its body children
                                        // were replaced and its visibility may have changed.
                                        binding.root.requestLayout();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
