/*
 * Kotlin lambda that adjusts a fee screen's binding based on a Boolean. True shows the miner tip
 * input, label and hint and sets the priority-fee toolbar title; false only sets the legacy title.
 * It keeps the binding and fragment given at construction and returns Unit.
 */
package com.walletconnect;

import android.widget.TextView;

import fenbenia.digital.R;
import fenbenia.digital.resources.SmartEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityFeeTitleUpdater extends Lambda implements Function1 {
    public final /* synthetic */ FeeFragmentBinding this$0;
    public final /* synthetic */ FeeFragment this$1;

    public PriorityFeeTitleUpdater(FeeFragmentBinding binding, FeeFragment feeFragment) {
        // The arity of 1 passed to Lambda matches the single argument of invoke.
        super(1);
        this.this$0 = binding;
        this.this$1 = feeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null value fails this check with an exception before any view is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool.booleanValue();
        FeeFragmentBinding binding = this.this$0;
        androidx.fragment.app.Fragment fragment = this.this$1;
        if (booleanValue) {
            SmartEditText smartEditText = binding.minerTipET;
            Intrinsics.checkNotNullExpressionValue(smartEditText, "minerTipET");
            ViewUtilsKt.show(smartEditText);
            TextView textView = binding.minerTipTV;
            Intrinsics.checkNotNullExpressionValue(textView, "minerTipTV");
            ViewUtilsKt.show(textView);
            TextView textView2 = binding.minerTipHintTV;
            Intrinsics.checkNotNullExpressionValue(textView2, "minerTipHintTV");
            ViewUtilsKt.show(textView2);
            // The title text comes from the fragment's string resources.
            String title = fragment.getString(R.string.Transfer_PriorityFee_Title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Transfer_PriorityFee_Title)");
            binding.toolbar.setTitle(title);
        } else {
            // This branch leaves the three tip views as they are and changes only the toolbar
            // title.
            String legacyTitle = fragment.getString(R.string.Transfer_PriorityFeeLegacy_Title);
            Intrinsics.checkNotNullExpressionValue(legacyTitle, "getString(R.string.Trans…_PriorityFeeLegacy_Title)");
            binding.toolbar.setTitle(legacyTitle);
        }
        return Unit.INSTANCE;
    }
}
