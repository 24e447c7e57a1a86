/*
 * Kotlin callback fed a Boolean that says whether swapping is available. True hides the
 * not-supported message and shows the pay and get cards, the swap button and the bottom container,
 * then calls onSwapAvailable. False hands the whole update to showSwapUnavailable.
 */
package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwapVisibilityListener extends Lambda implements Function1 {
    public final FragmentSwapBinding binding;
    public final SwapFragment swapFragment;

    public SwapVisibilityListener(FragmentSwapBinding fragmentSwapBinding, SwapFragment swapFragment) {
        super(1);
        this.swapFragment = swapFragment;
        this.binding = fragmentSwapBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        // Expects a non-null Boolean, since a null fails on unboxing.
        boolean booleanValue = bool.booleanValue();
        SwapFragment swapFragment = this.swapFragment;
        if (booleanValue) {
            int i = SwapFragment.DEFAULT_POSITION;
            // getClass acts only as a null check on the fragment.
            swapFragment.getClass();
            FragmentSwapBinding fragmentSwapBinding = this.binding;
            TextView textView = fragmentSwapBinding.notSupportedMessageTV;
            // Each check throws with the view's field name if that view is null, which stops the
            // sequence part-way.
            Intrinsics.checkNotNullExpressionValue(textView, "notSupportedMessageTV");
            ViewUtilsKt.hide(textView);
            CardView cardView = fragmentSwapBinding.youPayCard;
            Intrinsics.checkNotNullExpressionValue(cardView, "youPayCard");
            ViewUtilsKt.show(cardView);
            CardView cardView2 = fragmentSwapBinding.youGetCard;
            Intrinsics.checkNotNullExpressionValue(cardView2, "youGetCard");
            ViewUtilsKt.show(cardView2);
            ImageView imageView = fragmentSwapBinding.swapBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "swapBtn");
            ViewUtilsKt.show(imageView);
            LinearLayoutCompat linearLayoutCompat = fragmentSwapBinding.bottomContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "bottomContainer");
            ViewUtilsKt.show(linearLayoutCompat);
            // Runs only after all four views have been made visible.
            swapFragment.onSwapAvailable();
        } else {
            int i2 = SwapFragment.DEFAULT_POSITION;
            swapFragment.showSwapUnavailable();
        }
        return Unit.INSTANCE;
    }
}
