/*
 * One-argument Kotlin lambda that, given an anchor view, opens a wallet-details popup menu for a
 * TokenDetailsFragment2 and a wallet. It creates the popup from menu_wallet_details through
 * AmountUtils.createPopup, binds the four text items and gives each one a click handler, and every
 * handler receives the fragment, the wallet and the popup. Send and deposit are enabled and drawn
 * in the primary text color only when the fragment's actionsEnabled value equals Boolean.TRUE;
 * otherwise they are disabled and use the secondary color.
 */
package com.walletconnect;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletDetailsMenuBinder extends Lambda implements Function1 {
    public final TokenDetailsFragment2 fragment;
    public final TotalWalletModel walletDetails;

    public WalletDetailsMenuBinder(TokenDetailsFragment2 fragment, TotalWalletModel walletDetails) {
        // super(1) declares the lambda's arity of one.
        super(1);
        this.fragment = fragment;
        this.walletDetails = walletDetails;
    }

    @Override
    public final Object invoke(Object view) {
        View view2 = (View) view;
        // Kotlin null checks: a null view or a null captured wallet throws, naming the value.
        Intrinsics.checkNotNullParameter(view2, "view");
        TotalWalletModel walletDetails = this.walletDetails;
        Intrinsics.checkNotNullExpressionValue(walletDetails, "walletDetails");
        int i = TokenDetailsFragment2.DEFAULT_FLAG;
        TokenDetailsFragment2 fragment = this.fragment;
        // getClass() acts as a null check on the captured fragment.
        fragment.getClass();
        MenuPopup popup = AmountUtils.createPopup(view2, R.layout.menu_wallet_details);
        // The binding wraps the popup's content view, so the text views below belong to the popup
        // and not to the anchor.
        ToolbarHolder binding = ToolbarHolder.bind(popup.getContentView());
        TextView shareTV = (TextView) binding.shareTV;
        Intrinsics.checkNotNullExpressionValue(shareTV, "shareTV");
        ShareClickHandler shareClickHandler = new ShareClickHandler(fragment, walletDetails, popup);
        shareTV.setOnClickListener(new HandlerClickListener(shareClickHandler));
        TextView copyWalletAddressTV = (TextView) binding.copyWalletAddressTV;
        Intrinsics.checkNotNullExpressionValue(copyWalletAddressTV, "copyWalletAddressTV");
        CopyAddressClickHandler copyAddressClickHandler = new CopyAddressClickHandler(fragment, walletDetails, popup);
        copyWalletAddressTV.setOnClickListener(new HandlerClickListener(copyAddressClickHandler));
        // Comparing with Boolean.TRUE treats a null value the same as false, which leaves the item
        // disabled.
        boolean booleanValue = Intrinsics.areEqual(fragment.getStateViewModel().actionsEnabled.getValue(), Boolean.TRUE);
        TextView sendTV = (TextView) binding.sendTV;
        sendTV.setEnabled(booleanValue);
        ((TextView) binding.depositTV).setEnabled(Intrinsics.areEqual(fragment.getStateViewModel().actionsEnabled.getValue(), Boolean.TRUE));
        // The attribute is resolved against the fragment's context and its data field is used as
        // the color; the deposit line below reaches the same choice through the inverted
        // condition.
        TypedValue resolveThemeAttribute = ViewUtilsKt.resolveThemeAttribute(fragment.requireContext(), Intrinsics.areEqual(fragment.getStateViewModel().actionsEnabled.getValue(), Boolean.TRUE) ? R.attr.TextPrimary : R.attr.TextSecondary);
        ((TextView) binding.sendTV).setTextColor(resolveThemeAttribute.data);
        TypedValue resolveThemeAttribute2 = ViewUtilsKt.resolveThemeAttribute(fragment.requireContext(), !Intrinsics.areEqual(fragment.getStateViewModel().actionsEnabled.getValue(), Boolean.TRUE) ? R.attr.TextSecondary : R.attr.TextPrimary);
        ((TextView) binding.depositTV).setTextColor(resolveThemeAttribute2.data);
        Intrinsics.checkNotNullExpressionValue(sendTV, "sendTV");
        SendClickHandler sendClickHandler = new SendClickHandler(fragment, walletDetails, popup);
        sendTV.setOnClickListener(new HandlerClickListener(sendClickHandler));
        TextView depositTV = (TextView) binding.depositTV;
        Intrinsics.checkNotNullExpressionValue(depositTV, "depositTV");
        DepositClickHandler depositClickHandler = new DepositClickHandler(fragment, walletDetails, popup);
        depositTV.setOnClickListener(new HandlerClickListener(depositClickHandler));
        // Returns Unit.INSTANCE, as a Unit-returning Kotlin function must.
        return Unit.INSTANCE;
    }
}
