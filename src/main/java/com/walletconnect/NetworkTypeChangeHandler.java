/*
 * One-argument Kotlin callback that reacts to a resolved network type on the token details screen:
 * it ends the progress indicator, hides the scrollable content and shows the error layout. For
 * networks in the VENOM group it first sets the test-network-token error text and hides the token
 * name, address and copy button. For other groups the error layout is shown with whatever text it
 * already holds.
 */
package com.walletconnect;

import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkTypeChangeHandler extends Lambda implements Function1 {
    public final FragmentTokenDetailsPageBinding binding;
    public final TokenDetailsFragment presenter;

    public NetworkTypeChangeHandler(FragmentTokenDetailsPageBinding tokenDetailsBinding, TokenDetailsFragment tokenDetailsFragment) {
        // Arity 1 matches Function1, and invoke receives the network type and returns Unit.
        super(1);
        this.presenter = tokenDetailsFragment;
        this.binding = tokenDetailsBinding;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The argument must be a NetworkTypeEnum, and anything else fails this cast with
        // ClassCastException.
        NetworkTypeEnum networkTypeEnum = (NetworkTypeEnum) obj;
        final TokenDetailsFragment tokenDetailsFragment = this.presenter;
        tokenDetailsFragment.dismissProgress();
        final FragmentTokenDetailsPageBinding tokenDetailsBinding = this.binding;
        NestedScrollView nestedScrollView = tokenDetailsBinding.scrollableContent;
        // checkNotNullExpressionValue throws if the binding's view is null and names that view in
        // the message.
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "scrollableContent");
        ThemeUtils.hide(nestedScrollView);
        if (networkTypeEnum.getNetworkGroup() == AddressTypeEnum.VENOM) {
            String message = tokenDetailsFragment.getString(fenbenia.digital.R.string.TokenDetails_TestNetworkToken_Error);
            tokenDetailsBinding.errorMessageTV.setText(message);
            TextView textView = tokenDetailsBinding.tokenNameTV;
            Intrinsics.checkNotNullExpressionValue(textView, "tokenNameTV");
            ThemeUtils.hide(textView);
            TextView textView2 = tokenDetailsBinding.tokenAddressTV;
            Intrinsics.checkNotNullExpressionValue(textView2, "tokenAddressTV");
            ThemeUtils.hide(textView2);
            ImageView imageView = tokenDetailsBinding.copyBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "copyBtn");
            ThemeUtils.hide(imageView);
        }
        ConstraintLayout constraintLayout = tokenDetailsBinding.errorLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "errorLayout");
        // The error layout is shown on every path, so a non-VENOM network still ends with the
        // content hidden and the error visible.
        ThemeUtils.show(constraintLayout);
        return Unit.INSTANCE;
    }
}
