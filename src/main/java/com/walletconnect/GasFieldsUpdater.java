/*
 * Single-argument callback that takes a FeeData and writes it into the fee view binding. Gas
 * limit, miner tip and base gas go into the three edit fields; coin price, its dollar value and a
 * coefficient caption go into text views. The fragment supplies the string resources for the hint
 * and the caption. It returns Unit, so it fits where a Kotlin function from FeeData to Unit is
 * expected.
 */
package com.walletconnect;

import java.util.Arrays;

import fenbenia.digital.R;
import fenbenia.digital.resources.SmartEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GasFieldsUpdater extends Lambda implements Function1 {
    public final FeeViewBinding binding;
    public final FeeFragment fragment;

    public GasFieldsUpdater(FeeViewBinding feeViewBinding, FeeFragment feeFragment) {
        // super(1) records an arity of one, matching Function1.
        super(1);
        this.binding = feeViewBinding;
        this.fragment = feeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FeeData feeData = (FeeData) obj;
        FeeViewBinding feeBinding = this.binding;
        SmartEditText smartEditText = feeBinding.gasLimitET;
        Intrinsics.checkNotNullExpressionValue(smartEditText, "gasLimitET");
        // The gas limit is shown in full through toString, with no length cap.
        String bigInteger = feeData.gasLimit.toString();
        Intrinsics.checkNotNullExpressionValue(bigInteger, "it.gasLimit.toString()");
        ViewUtilsKt.setTextIfChanged(smartEditText, bigInteger, null);
        SmartEditText smartEditText2 = feeBinding.minerTipET;
        Intrinsics.checkNotNullExpressionValue(smartEditText2, "minerTipET");
        String plainString = feeData.minerTip.toPlainString();
        // Plain strings of 7 or more characters are cut to their first 6. For example "0.00012345"
        // shows as "0.0001", while "2.5" or "123456" stay whole; a 7-character value such as
        // "1.23456" loses its last digit.
        if (plainString.length() >= 7) {
            plainString = null;
        }
        if (plainString == null) {
            String plainString2 = feeData.minerTip.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString2, "it.minerTip.toPlainString()");
            plainString = plainString2.substring(0, 6);
            Intrinsics.checkNotNullExpressionValue(plainString, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        androidx.fragment.app.Fragment host = this.fragment;
        // The tip field and the max fee field both pass R.string.gweiHint as the third argument.
        ViewUtilsKt.setTextIfChanged(smartEditText2, plainString, host.getString(R.string.gweiHint));
        SmartEditText smartEditText3 = feeBinding.maxFeeET;
        Intrinsics.checkNotNullExpressionValue(smartEditText3, "maxFeeET");
        // The max fee field shows baseGas, under the same 6-character rule as the tip.
        String plainString3 = feeData.baseGas.toPlainString();
        if (plainString3.length() >= 7) {
            plainString3 = null;
        }
        if (plainString3 == null) {
            String plainString4 = feeData.baseGas.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString4, "it.baseGas.toPlainString()");
            plainString3 = plainString4.substring(0, 6);
            Intrinsics.checkNotNullExpressionValue(plainString3, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        ViewUtilsKt.setTextIfChanged(smartEditText3, plainString3, host.getString(R.string.gweiHint));
        String plainString5 = feeData.getCoinPrice().toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString5, "it.getCoinPrice().toPlainString()");
        // The coin price is formatted by formatDecimal with 5 and two true flags, then a space and
        // the coin symbol are appended.
        String g = PriceFormatter.formatDecimal(plainString5, 5, true, true) + " " + feeData.coinSymbol;
        feeBinding.coinPriceTV.setText(g);
        // The dollar value is coinPrice times priceForCoin; for example 0.0021 times 2000 gives
        // "4.2000". That text is then formatted with 2, padded by padDecimals and prefixed with
        // "$".
        String bigDecimal = feeData.getCoinPrice().multiply(feeData.priceForCoin).toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "getCoinPrice().multiply(priceForCoin).toString()");
        String c = StringPrefixer.prefix("$", PriceFormatter.padDecimals(PriceFormatter.formatDecimal(bigDecimal, 2, true, true)));
        feeBinding.usdPriceTV.setText(c);
        String x = host.getString(R.string.gweiCoefText);
        Intrinsics.checkNotNullExpressionValue(x, "getString(R.string.gweiCoefText)");
        // gweiCoefText is used as a format string whose only argument is the coin symbol.
        String format = String.format(x, Arrays.copyOf(new Object[]{feeData.coinSymbol}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        feeBinding.coefTV.setText(format);
        return Unit.INSTANCE;
    }
}
