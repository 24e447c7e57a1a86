/*
 * Binds a wallet group row: it shows the select state, network icon, extra-wallet count, first
 * address and total balance, then rebuilds the nested list of wallet rows with dividers and
 * decides whether that list is expanded. bind looks up every child view first and throws if any is
 * missing; later steps assume the group holds at least one wallet. The model's nullable visible
 * flag is both read and written here, so the expand decision made on a first bind holds on later
 * binds. Taps are handled by ActionClickListener and ClickActionHandler, which receive this holder
 * and the model.
 */
package com.walletconnect;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import fenbenia.digital.R;
import fenbenia.digital.databinding.ItemWalletGroupBinding;
import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletGroupViewHolder2 extends ListAdapter.ListViewHolder {
    public static final int viewType = 0;

    /**
     * Callback taking a String; the constructor fails fast if it is null.
     */
    public final Function1<String, Unit> onSelectClick;

    public WalletGroupViewHolder2(View view, Function1<? super String, Unit> function1) {
        super(view);
        Intrinsics.checkNotNullParameter(function1, "onSelectClick");
        // The unchecked cast only narrows the wildcard so the field can be typed Function1<String,
        // Unit>.
        this.onSelectClick = (Function1<String, Unit>) function1;
    }

    @Override
    public final void bind(ListItem2 listItem2) {
        // The item must be a WalletGroupUiModel; any other ListItem2 makes this cast throw
        // ClassCastException.
        WalletsListUiModel.WalletGroupUiModel walletGroupUiModel = (WalletsListUiModel.WalletGroupUiModel) listItem2;
        View itemView = this.itemView;
        // i always holds the ID being looked up, so when a lookup below returns null the exception
        // at the end names that view's resource.
        int i = R.id.addressTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.addressTV);
        if (textView != null) {
            i = R.id.balanceTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.balanceTV);
            if (textView2 != null) {
                i = R.id.chevronIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.chevronIV);
                if (imageView != null) {
                    i = R.id.countTV;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.countTV);
                    if (textView3 != null) {
                        i = R.id.groupVG;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.groupVG);
                        if (constraintLayout != null) {
                            i = R.id.iconVG;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, R.id.iconVG);
                            if (cardView != null) {
                                i = R.id.imageIV;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imageIV);
                                if (imageView2 != null) {
                                    i = R.id.selectTV;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, R.id.selectTV);
                                    if (textView4 != null) {
                                        i = R.id.selectedIV;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(itemView, R.id.selectedIV);
                                        if (imageView3 != null) {
                                            i = R.id.walletsVG;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.walletsVG);
                                            if (linearLayout != null) {
                                                View viewCast = itemView;
                                                // With all children found, a binding is made from
                                                // the same root; later steps use its walletsVG,
                                                // chevronIV and root next to the locally found
                                                // views.
                                                ItemWalletGroupBinding viewBindings = ItemWalletGroupBinding.bind(viewCast);
                                                // The select label's listener gets this holder and
                                                // the model, and its own logic decides what a tap
                                                // does.
                                                textView4.setOnClickListener(new ActionClickListener(6, this, walletGroupUiModel));
                                                WalletsListUiModel.WalletUiModel walletUiModel = (WalletsListUiModel.WalletUiModel) CollectionsKt.firstOrNull(walletGroupUiModel.getWallets());
                                                // 0 is VISIBLE and 8 is GONE: the select label shows
                                                // only when a first wallet exists and is not
                                                // selected.
                                                textView4.setVisibility((walletUiModel == null || walletUiModel.isSelected()) ? 8 : 0);
                                                WalletsListUiModel.WalletUiModel walletUiModel2 = (WalletsListUiModel.WalletUiModel) CollectionsKt.firstOrNull(walletGroupUiModel.getWallets());
                                                // The selected mark is the inverse for a non-empty
                                                // group, so exactly one of the two shows; both are
                                                // GONE when the group has no wallets.
                                                imageView3.setVisibility((walletUiModel2 == null || !walletUiModel2.isSelected()) ? 8 : 0);
                                                // From here on the group must hold a wallet, since
                                                // first throws NoSuchElementException on an empty
                                                // list; the first wallet's network group picks the
                                                // icon.
                                                AddressTypeEnum addressTypeEnum = ((WalletsListUiModel.WalletUiModel) CollectionsKt.first(walletGroupUiModel.getWallets())).getWallet().getNetwork().getNetworkGroup();
                                                int iWalletIcon;
                                                switch (addressTypeEnum) {
                                                    case EVM:
                                                        iWalletIcon = NetworkTypeEnum.ETH.getWalletIcon();
                                                        break;
                                                    case VENOM:
                                                        iWalletIcon = NetworkTypeEnum.VENOM_T.getWalletIcon();
                                                        break;
                                                    default:
                                                        // Any network group other than EVM and VENOM gets
                                                        // resource ID 0.
                                                        iWalletIcon = 0;
                                                        break;
                                                }
                                                imageView2.setImageResource(iWalletIcon);
                                                List m = walletGroupUiModel.getWallets();
                                                // The badge counts wallets beyond the first, e.g.
                                                // three wallets show +2, while a single wallet hides
                                                // it.
                                                if (m.size() > 1) {
                                                    textView3.setText("+" + (m.size() - 1));
                                                    textView3.setVisibility(0);
                                                } else {
                                                    ViewUtilsKt.hide(textView3);
                                                }
                                                // Only the first wallet's address is shown,
                                                // shortened in the middle by abbreviateMiddle.
                                                textView.setText(PriceFormatter.abbreviateMiddle(((WalletsListUiModel.WalletUiModel) CollectionsKt.first(m)).getWallet().getWalletAddress()));
                                                String string = walletGroupUiModel.getTotalBalance().toPlainString();
                                                Intrinsics.checkNotNullExpressionValue(string, "item.totalBalance.toPlainString()");
                                                // The plain string of the total goes through
                                                // formatDecimal with 2 and two true flags, then
                                                // padDecimals, and gets a dollar sign in front.
                                                textView2.setText("$" + PriceFormatter.padDecimals(PriceFormatter.formatDecimal(string, 2, true, true)));
                                                // Rows are appended below on every bind, so the
                                                // container is cleared first; without this,
                                                // rebinding a reused holder would stack old rows
                                                // under new ones.
                                                linearLayout.removeAllViews();
                                                // Tapping the group header goes to a handler that
                                                // gets the model, this holder and the binding.
                                                constraintLayout.setOnClickListener(new ClickActionHandler(walletGroupUiModel, this, viewBindings, 4));
                                                Context context = itemView.getContext();
                                                View view = new View(context);
                                                Context context2 = itemView.getContext();
                                                Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                                                // The top divider is full width (-1 is MATCH_PARENT)
                                                // and 1 dp tall, converted to pixels for this
                                                // screen's density.
                                                view.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) ViewUtilsKt.dpToPx(context2, 1.0f)));
                                                Context context3 = itemView.getContext();
                                                Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                                                // Its color comes from the theme attribute
                                                // BgDivider, so it follows the active theme.
                                                view.setBackgroundColor(ViewUtilsKt.resolveThemeAttribute(context3, R.attr.BgDivider).data);
                                                linearLayout.addView(view);
                                                for (Object object : m) {
                                                    WalletsListUiModel.WalletUiModel walletUiModel3 = (WalletsListUiModel.WalletUiModel) object;
                                                    LayoutInflater layoutInflaterFrom = LayoutInflater.from(itemView.getContext());
                                                    LinearLayout linearLayout3 = viewBindings.walletsVG;
                                                    // Each wallet gets its own row binding inflated
                                                    // against walletsVG, the container cleared above.
                                                    WalletItemBinding walletItemBindingInflate = WalletItemBinding.inflate(layoutInflaterFrom, linearLayout3);
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) walletItemBindingInflate.rootView;
                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                                                    // The row reuses WalletViewHolder with no-op
                                                    // callbacks, so its own actions do nothing here; the
                                                    // two flags are passed as true and false.
                                                    WalletViewHolder walletViewHolder = new WalletViewHolder(constraintLayout2, NoOpConsumer.INSTANCE, NoOpTwLambda.INSTANCE, true, false);
                                                    WalletItemBinding walletItemBinding = walletItemBindingInflate;
                                                    walletViewHolder.bind(walletUiModel3);
                                                    // After binding, the row's selected and menu icons
                                                    // are hidden, since the group header carries the
                                                    // selected mark.
                                                    ViewUtilsKt.hide(walletItemBinding.selectedImage);
                                                    ViewUtilsKt.hide(walletItemBinding.menuImage);
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) walletItemBinding.containerView;
                                                    // The row container takes neither clicks nor focus,
                                                    // so nested rows only display data.
                                                    constraintLayout3.setClickable(false);
                                                    constraintLayout3.setFocusable(false);
                                                    // A divider follows every row whose apiId differs
                                                    // from the last wallet's, so none is added after the
                                                    // last row, and none after any row sharing that
                                                    // apiId.
                                                    if (!Intrinsics.areEqual(walletUiModel3.getWallet().getApiId(), ((WalletsListUiModel.WalletUiModel) CollectionsKt.last(m)).getWallet().getApiId())) {
                                                        View view2 = new View(itemView.getContext());
                                                        Context context4 = itemView.getContext();
                                                        Intrinsics.checkNotNullExpressionValue(context4, "itemView.context");
                                                        view2.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, (int) ViewUtilsKt.dpToPx(context4, 1.0f)));
                                                        Context context5 = itemView.getContext();
                                                        Intrinsics.checkNotNullExpressionValue(context5, "itemView.context");
                                                        view2.setBackgroundColor(ViewUtilsKt.resolveThemeAttribute(context5, R.attr.BgDivider).data);
                                                        linearLayout3.addView(view2);
                                                    }
                                                }
                                                LinearLayout linearLayout4 = viewBindings.walletsVG;
                                                // isVisible is a nullable Boolean with three states;
                                                // TRUE keeps the list expanded with the chevron
                                                // turned to 270 degrees.
                                                if (Intrinsics.areEqual(walletGroupUiModel.isVisible(), Boolean.TRUE)) {
                                                    Intrinsics.checkNotNullExpressionValue(linearLayout4, "walletsVG");
                                                    linearLayout4.setVisibility(0);
                                                    viewBindings.chevronIV.setRotation(270.0f);
                                                    walletGroupUiModel.setVisible(true);
                                                    // After each visibility change the root requests
                                                    // layout so the row is measured again at its new
                                                    // height.
                                                    viewBindings.getRoot().requestLayout();
                                                    return;
                                                }
                                                WalletsListUiModel.WalletUiModel walletUiModel4 = (WalletsListUiModel.WalletUiModel) CollectionsKt.firstOrNull(m);
                                                // FALSE, or null without a selected first wallet,
                                                // collapses the list with the chevron at 90 degrees;
                                                // e.g. a FALSE group stays collapsed even when its
                                                // first wallet is selected.
                                                if (!(walletUiModel4 != null && walletUiModel4.isSelected()) || walletGroupUiModel.isVisible() != null) {
                                                    Intrinsics.checkNotNullExpressionValue(linearLayout4, "walletsVG");
                                                    ViewUtilsKt.hide(linearLayout4);
                                                    viewBindings.chevronIV.setRotation(90.0f);
                                                    // Storing false turns a null flag into a fixed
                                                    // state, so later binds of this model take the
                                                    // collapsed path.
                                                    walletGroupUiModel.setVisible(false);
                                                    viewBindings.getRoot().requestLayout();
                                                    return;
                                                }
                                                // Only a null flag with a selected first wallet
                                                // reaches here: the group opens on its first bind
                                                // and true is stored, so it stays open on rebind.
                                                Intrinsics.checkNotNullExpressionValue(linearLayout4, "walletsVG");
                                                linearLayout4.setVisibility(0);
                                                viewBindings.chevronIV.setRotation(270.0f);
                                                walletGroupUiModel.setVisible(true);
                                                viewBindings.getRoot().requestLayout();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID held in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

}
