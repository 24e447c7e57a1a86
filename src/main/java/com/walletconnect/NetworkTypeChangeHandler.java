package com.walletconnect;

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

/**
 * Handles a network type by swapping the token content for the error layout.
 */
public final class NetworkTypeChangeHandler extends Lambda implements Function1 {
    public final TokenDetailsBinding2 binding;
    public final TokenDetailsFragment presenter;

    public NetworkTypeChangeHandler(TokenDetailsBinding2 tokenDetailsBinding, TokenDetailsFragment tokenDetailsFragment) {
        super(1);
        this.presenter = tokenDetailsFragment;
        this.binding = tokenDetailsBinding;
    }

    @Override
    public final Object invoke(final Object obj) {
        NetworkTypeEnum networkTypeEnum = (NetworkTypeEnum) obj;
        final TokenDetailsFragment tokenDetailsFragment = this.presenter;
        // The progress indicator is dismissed before any view changes, whatever the network group.
        tokenDetailsFragment.dismissProgress();
        final TokenDetailsBinding2 tokenDetailsBinding = this.binding;
        NestedScrollView nestedScrollView = tokenDetailsBinding.scrollableContent;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "scrollableContent");
        ViewExtensions.hide(nestedScrollView);
        // Only VENOM networks get the test-network message and lose the name, address and copy
        // button. Other groups keep whatever text errorMessageTV already had.
        if (networkTypeEnum.getNetworkGroup() == AddressTypeEnum.VENOM) {
            String message = tokenDetailsFragment.getString(fenbenia.digital.R.string.TokenDetails_TestNetworkToken_Error);
            tokenDetailsBinding.errorMessageTV.setText(message);
            TextView textView = tokenDetailsBinding.tokenNameTV;
            Intrinsics.checkNotNullExpressionValue(textView, "tokenNameTV");
            ViewExtensions.hide(textView);
            TextView textView2 = tokenDetailsBinding.tokenAddressTV;
            Intrinsics.checkNotNullExpressionValue(textView2, "tokenAddressTV");
            ViewExtensions.hide(textView2);
            ImageView imageView = tokenDetailsBinding.copyBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "copyBtn");
            ViewExtensions.hide(imageView);
        }
        // The error layout is shown for every network type, not only VENOM.
        ConstraintLayout constraintLayout = tokenDetailsBinding.errorLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "errorLayout");
        ViewExtensions.show(constraintLayout);
        return Unit.INSTANCE;
    }
}
