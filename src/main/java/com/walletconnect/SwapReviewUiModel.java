/*
 * Immutable snapshot of a token swap for review: the two tokens, their token and USD amounts, the
 * gas fee text, slippage, price impact as a number and as text, and whether the balance suffices.
 * Equality, hashing and toString work field by field over all eleven values, in the constructor's
 * parameter order.
 */
package com.walletconnect;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class SwapReviewUiModel {
    /**
     * Declared first but passed last to the constructor and folded last into equals and hashCode.
     */
    public final boolean isEnoughBalance;
    public final TokenModel fromToken;
    public final TokenModel toToken;
    public final BigDecimal fromTokenAmount;
    public final BigDecimal fromUsdAmount;
    public final BigDecimal toTokenAmount;
    public final BigDecimal toUsdAmount;
    /**
     * The gas fee arrives as display text rather than a number and must not be null.
     */
    public final String gasFee;
    public final BigDecimal slippage;
    public final BigDecimal priceImpactPercentage;
    /**
     * Paired with priceImpactPercentage: the text is required, while the number may be null.
     */
    public final String priceImpactText;

    public SwapReviewUiModel(TokenModel fromToken, TokenModel toToken, BigDecimal fromTokenAmount, BigDecimal fromUsdAmount, BigDecimal toTokenAmount, BigDecimal toUsdAmount, String gasFee, BigDecimal slippage, BigDecimal priceImpactPercentage, String priceImpactText, boolean isEnoughBalance) {
        // Only the two tokens and the two strings are null-checked; the six BigDecimal values may
        // be null.
        Intrinsics.checkNotNullParameter(fromToken, "fromToken");
        Intrinsics.checkNotNullParameter(toToken, "toToken");
        Intrinsics.checkNotNullParameter(gasFee, "gasFee");
        Intrinsics.checkNotNullParameter(priceImpactText, "priceImpactText");
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.fromTokenAmount = fromTokenAmount;
        this.fromUsdAmount = fromUsdAmount;
        this.toTokenAmount = toTokenAmount;
        this.toUsdAmount = toUsdAmount;
        this.gasFee = gasFee;
        this.slippage = slippage;
        this.priceImpactPercentage = priceImpactPercentage;
        this.priceImpactText = priceImpactText;
        this.isEnoughBalance = isEnoughBalance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwapReviewUiModel)) {
            return false;
        }
        SwapReviewUiModel other = (SwapReviewUiModel) o;
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two models
        // unequal; Intrinsics.areEqual lets two null amounts match.
        return Intrinsics.areEqual(this.fromToken, other.fromToken)
                && Intrinsics.areEqual(this.toToken, other.toToken)
                && Intrinsics.areEqual(this.fromTokenAmount, other.fromTokenAmount)
                && Intrinsics.areEqual(this.fromUsdAmount, other.fromUsdAmount)
                && Intrinsics.areEqual(this.toTokenAmount, other.toTokenAmount)
                && Intrinsics.areEqual(this.toUsdAmount, other.toUsdAmount)
                && Intrinsics.areEqual(this.gasFee, other.gasFee)
                && Intrinsics.areEqual(this.slippage, other.slippage)
                && Intrinsics.areEqual(this.priceImpactPercentage, other.priceImpactPercentage)
                && Intrinsics.areEqual(this.priceImpactText, other.priceImpactText)
                && this.isEnoughBalance == other.isEnoughBalance;
    }

    @Override
    public final int hashCode() {
        // The tokens fold in with the usual 31 multiplier, the other reference fields go through
        // HashUtils.mixHash with the running result and 31, and the flag adds 1 or 0 at the end
        // with no further multiply.
        int result = this.fromToken.hashCode() * 31;
        result = (this.toToken.hashCode() + result) * 31;
        result = HashUtils.mixHash(this.fromTokenAmount, result, 31);
        result = HashUtils.mixHash(this.fromUsdAmount, result, 31);
        result = HashUtils.mixHash(this.toTokenAmount, result, 31);
        result = HashUtils.mixHash(this.toUsdAmount, result, 31);
        result = HashUtils.mixHash(this.gasFee, result, 31);
        result = HashUtils.mixHash(this.slippage, result, 31);
        result = HashUtils.mixHash(this.priceImpactPercentage, result, 31);
        result = HashUtils.mixHash(this.priceImpactText, result, 31);
        return result + (this.isEnoughBalance ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists all eleven fields in constructor order; null amounts print as "null".
        return "SwapReviewUiModel(fromToken=" + this.fromToken + ", toToken=" + this.toToken + ", fromTokenAmount="
                + this.fromTokenAmount + ", fromUsdAmount=" + this.fromUsdAmount + ", toTokenAmount="
                + this.toTokenAmount + ", toUsdAmount=" + this.toUsdAmount + ", gasFee=" + this.gasFee
                + ", slippage=" + this.slippage + ", priceImpactPercentage=" + this.priceImpactPercentage
                + ", priceImpactText=" + this.priceImpactText + ", isEnoughBalance=" + this.isEnoughBalance + ")";
    }
}
