/*
 * Binds a pair of BigDecimals, a percent change and a USD change, to the value-difference text in
 * the wallet details. An exact zero percent hides the view. Otherwise the text is built from both
 * numbers, coloured from a theme attribute chosen by sign, and made visible.
 */
package com.walletconnect;

import android.widget.TextView;

import java.math.BigDecimal;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueDiffBinder extends Lambda implements Function1 {
    public final WalletDetailsBinding binding;
    public final WalletDetailsFragment colorProvider;

    public ValueDiffBinder(WalletDetailsBinding valueDiffBinding, WalletDetailsFragment walletDetailsFragment) {
        super(1);
        this.binding = valueDiffBinding;
        this.colorProvider = walletDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        String format;
        BigDecimal bigDecimal = (BigDecimal) pair.getFirst();
        BigDecimal bigDecimal2 = (BigDecimal) pair.getSecond();
        // BigDecimal equality counts scale, so 0 matches but 0.00 does not: 0.00 falls through to
        // the text branch, gets no plus sign and takes the success colour.
        boolean isZero = Intrinsics.areEqual(bigDecimal, BigDecimal.ZERO);
        WalletDetailsBinding valueDiffBinding = this.binding;
        if (isZero) {
            TextView textView = valueDiffBinding.valueDiffTV;
            Intrinsics.checkNotNullExpressionValue(textView, "valueDiffTV");
            ViewUtilsKt.hide(textView);
        } else {
            TextView textView2 = valueDiffBinding.valueDiffTV;
            String percents = BigDecimalExtensionsKt.formatPlain(bigDecimal, 2, true, true);
            String plainString = bigDecimal2.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "diffUsd.toPlainString()");
            TextView textView = valueDiffBinding.valueDiffTV;
            String padDecimals = PriceFormatter.padDecimals(PriceFormatter.formatDecimal(plainString, 2, true, true));
            if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                // Only positive values get an explicit plus. For input 1.5 the text is "+", the
                // formatted percent, then "% ($", the padded USD figure and ")".
                format = "+";
            } else {
                format = "";
            }
            int i;
            textView2.setText(format + percents + "% ($" + padDecimals + ")");
            if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
                // Negative changes resolve the danger attribute and anything else resolves the
                // success one; the resolved value's data field is used as the text colour.
                i = fenbenia.digital.R.attr.CommonDangerous;
            } else {
                i = fenbenia.digital.R.attr.CommonSuccess;
            }
            i = ViewUtilsKt.resolveThemeAttribute(this.colorProvider.requireContext(), i).data;
            textView = valueDiffBinding.valueDiffTV;
            textView.setTextColor(i);
            // 0 is View.VISIBLE, which undoes any earlier hide.
            textView.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
