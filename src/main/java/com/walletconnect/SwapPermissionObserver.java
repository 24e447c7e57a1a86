/*
 * Updates the swap review screen when a SwapPermissionState arrives. The state is first mapped to
 * a code from 1 to 4. Each code then shows or hides the approve button, the approve description
 * and the pending-transaction layout, and sets the swap button's visibility and enabled flag. A
 * null state, or any constant outside the four handled ones, leaves the views unchanged. The swap
 * button is shown in every handled state but enabled only for ALLOWED.
 */
package com.walletconnect;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fenbenia.digital.data.dto.swap.SwapPermissionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwapPermissionObserver extends Lambda implements Function1 {
    public final SwapReviewBinding binding;

    public SwapPermissionObserver(SwapReviewBinding swapBinding) {
        super(1);
        this.binding = swapBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        // A non-SwapPermissionState argument throws ClassCastException here; null is handled just
        // below.
        SwapPermissionState swapPermissionState = (SwapPermissionState) obj;
        if (swapPermissionState == null) {
            i = -1;
        } else {
            switch (swapPermissionState) {
                case ALLOWED:
                    i = 1;
                    break;
                case REQUIRES_APPROVE:
                    i = 2;
                    break;
                case PENDING_APPROVE:
                    i = 3;
                    break;
                case INSUFFICIENT_FUNDS:
                    i = 4;
                    break;
                // Unlisted constants get 0, which, like -1 for null, fails every check below and
                // returns without touching the views.
                default:
                    i = 0;
                    break;
            }
        }
        SwapReviewBinding swapBinding = this.binding;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return Unit.INSTANCE;
                    }
                    // INSUFFICIENT_FUNDS: the approve button, description and pending layout are
                    // all hidden, and the shared tail below still shows the swap button disabled.
                    MaterialButton materialButton = swapBinding.approveBtn;
                    // Each checkNotNullExpressionValue call throws when the binding's view is
                    // null.
                    Intrinsics.checkNotNullExpressionValue(materialButton, "approveBtn");
                    ThemeUtils.hide(materialButton);

                    TextView textView = swapBinding.approveDescriptionTV;
                    Intrinsics.checkNotNullExpressionValue(textView, "approveDescriptionTV");
                    ThemeUtils.hide(textView);

                    ConstraintLayout constraintLayout = swapBinding.pendingTxLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "pendingTxLayout");
                    ThemeUtils.hide(constraintLayout);
                } else {
                    // PENDING_APPROVE: the approve button is hidden while the description and the
                    // pending layout are shown.
                    MaterialButton materialButton = swapBinding.approveBtn;
                    Intrinsics.checkNotNullExpressionValue(materialButton, "approveBtn");
                    ThemeUtils.hide(materialButton);

                    TextView textView = swapBinding.approveDescriptionTV;
                    Intrinsics.checkNotNullExpressionValue(textView, "approveDescriptionTV");
                    ThemeUtils.show(textView);

                    ConstraintLayout constraintLayout = swapBinding.pendingTxLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "pendingTxLayout");
                    ThemeUtils.show(constraintLayout);
                }
                // Shared by PENDING_APPROVE and INSUFFICIENT_FUNDS: the swap button is visible but
                // disabled.
                MaterialButton materialButton = swapBinding.swapBtn;
                Intrinsics.checkNotNullExpressionValue(materialButton, "swapBtn");
                ThemeUtils.show(materialButton);

                swapBinding.swapBtn.setEnabled(false);
            } else {
                // REQUIRES_APPROVE: the approve button and description are shown, the swap button
                // is visible but disabled, and the pending layout is hidden.
                MaterialButton materialButton = swapBinding.approveBtn;
                Intrinsics.checkNotNullExpressionValue(materialButton, "approveBtn");
                ThemeUtils.show(materialButton);

                TextView textView = swapBinding.approveDescriptionTV;
                Intrinsics.checkNotNullExpressionValue(textView, "approveDescriptionTV");
                ThemeUtils.show(textView);

                MaterialButton materialButton2 = swapBinding.swapBtn;
                materialButton2.setEnabled(false);
                Intrinsics.checkNotNullExpressionValue(materialButton2, "swapBtn");
                ThemeUtils.show(materialButton2);

                ConstraintLayout constraintLayout = swapBinding.pendingTxLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "pendingTxLayout");
                ThemeUtils.hide(constraintLayout);
            }
        } else {
            // ALLOWED: all approval UI is hidden, and the swap button is shown and enabled, which
            // is the only case that enables it.
            MaterialButton materialButton = swapBinding.approveBtn;
            Intrinsics.checkNotNullExpressionValue(materialButton, "approveBtn");
            ThemeUtils.hide(materialButton);

            TextView textView = swapBinding.approveDescriptionTV;
            Intrinsics.checkNotNullExpressionValue(textView, "approveDescriptionTV");
            ThemeUtils.hide(textView);

            ConstraintLayout constraintLayout = swapBinding.pendingTxLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "pendingTxLayout");
            ThemeUtils.hide(constraintLayout);

            MaterialButton materialButton2 = swapBinding.swapBtn;
            Intrinsics.checkNotNullExpressionValue(materialButton2, "swapBtn");
            ThemeUtils.show(materialButton2);

            materialButton2.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
