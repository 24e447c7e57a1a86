/*
 * Turns a chart crosshair move into a price header state: it reads the hovered bar's value, rounds
 * it to the scale of the base state's price, builds a dollar label and formats the bar time, then
 * posts a new TokenViewState to the view model's LiveData. When the event carries no usable price,
 * the view model's base state is posted again instead, so the display goes back to it. The base
 * state is read from the view model on every call and is not changed here.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import com.tradingview.lightweightcharts.api.series.models.BarPrice;
import com.tradingview.lightweightcharts.api.series.models.BarPrices;
import com.tradingview.lightweightcharts.api.series.models.MouseEventParams;
import com.tradingview.lightweightcharts.api.series.models.Time;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument function; super(1) gives the Lambda its arity of one.
 */
public final class CrosshairMoveHandler extends Lambda implements Function1 {
    public final TokenDetailsFragment2 fragment;

    public CrosshairMoveHandler(TokenDetailsFragment2 fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-MouseEventParams argument throws ClassCastException, and the check below rejects
        // null.
        MouseEventParams params = (MouseEventParams) value;
        Intrinsics.checkNotNullParameter(params, "it");
        TokenDetailsViewModel3 viewModel = this.fragment.getViewModel();
        MutableLiveData<TokenViewState> viewState = viewModel.viewState;
        BarPrices[] seriesPrices = params.getSeriesPrices();
        String formattedTime = null;
        Object result = null;
        // Each nested null check covers an event with no series, no bar, no prices or no value;
        // every such case falls through to the base-state branch at the end.
        if (seriesPrices != null) {
            BarPrices barPrices = ao.v0(seriesPrices);
            if (barPrices != null) {
                BarPrice prices = barPrices.getPrices();
                if (prices != null) {
                    Number price = prices.getValue();
                    if (price != null) {
                        float floatValue = price.floatValue();
                        Locale locale = Locale.US;
                        // Locale.US keeps month names in English, e.g. 14:05 on 3 March renders as
                        // "14:05 (March 3)".
                        DateFormat timeFormat = new SimpleDateFormat("HH:mm (MMMM d)", locale);
                        // BigDecimal.valueOf(float) widens to double first, so 0.1f becomes
                        // 0.10000000149011612 here.
                        BigDecimal priceValue = BigDecimal.valueOf(floatValue);
                        BigDecimal zero = BigDecimal.ZERO;
                        TokenViewState baseState = viewModel.baseState;
                        String fallbackTime = "";
                        BigDecimal referencePrice;
                        String priceLabel;
                        if (baseState != null && (referencePrice = baseState.price) != null) {
                            // Rounds to the reference price's scale, e.g. scale 2 turns
                            // 0.10000000149011612 into 0.10 with HALF_UP.
                            priceValue = priceValue.setScale(referencePrice.scale(), RoundingMode.HALF_UP);
                            BigDecimal diff = priceValue.subtract(referencePrice);
                            Intrinsics.checkNotNullExpressionValue(diff, "this.subtract(other)");
                            String diffString = diff.toPlainString();
                            Intrinsics.checkNotNullExpressionValue(diffString, "diff.toPlainString()");
                            PriceFormatter.padDecimals(PriceFormatter.formatDecimal(diffString, 2, true, true));
                            String priceString = priceValue.toPlainString();
                            Intrinsics.checkNotNullExpressionValue(priceString, "priceValue.toPlainString()");
                            // The label is "$" followed by the rounded price, formatted by
                            // PriceFormatter at the reference scale.
                            priceLabel = StringUtils.concat("$", PriceFormatter.padDecimals(PriceFormatter.formatDecimal(priceString, referencePrice.scale(), true, true)));
                            BigDecimal ratio = NumberFormatter.divide(diff, priceValue, 5, 4);
                            BigDecimal diffPercent;
                            // A null ratio from NumberFormatter.divide is treated as 0 percent.
                            if (ratio == null || (diffPercent = ratio.multiply(new BigDecimal("100"))) == null) {
                                diffPercent = BigDecimal.ZERO;
                            }
                            String diffPercentString = diffPercent.toPlainString();
                            Intrinsics.checkNotNullExpressionValue(diffPercentString, "diffPercent.toPlainString()");
                            PriceFormatter.formatDecimal(diffPercentString, 2, true, true);
                            diff.compareTo(zero);
                        } else {
                            // With no base price to compare against, the label is empty and
                            // priceValue keeps its unrounded widened scale.
                            priceLabel = "";
                        }
                        Time time = params.getTime();
                        if (time != null) {
                            Date date = time.getDate();
                            if (date != null) {
                                formattedTime = timeFormat.format(date);
                                // result marks that a state was emitted. It is set to Unit.INSTANCE once
                                // the state is posted.
                                result = formattedTime;
                            }
                        }
                        // A missing time or date leaves the time text as the empty fallback.
                        String timeText = result != null ? formattedTime : fallbackTime;
                        Intrinsics.checkNotNullExpressionValue(priceValue, "priceValue");
                        // postValue may be called off the main thread; LiveData delivers on the
                        // main thread and keeps only the latest pending value.
                        viewState.postValue(new TokenViewState(priceValue, priceLabel, timeText));
                        result = Unit.INSTANCE;
                    }
                }
            }
        }
        // result is still null only when no price was found; the stored base state is then
        // re-posted if one exists.
        if (result == null) {
            TokenViewState baseState = viewModel.baseState;
            if (baseState != null) {
                viewState.postValue(baseState);
                Unit unit = Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
