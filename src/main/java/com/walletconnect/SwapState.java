/*
 * Immutable value types for the states of a token swap. EmptyState holds only the source token.
 * LoadingSwapData adds the target token, the amounts and flags while no output amount is held.
 * SwapData adds output and USD amounts, price impact and display flags. Each subclass compares,
 * hashes and prints every one of its fields in declaration order, so two instances with equal
 * field values are equal. BigDecimal fields compare with equals, which also compares scale:
 * amounts 1.0 and 1.00 make two states unequal.
 */
package com.walletconnect;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no members; the states are the static nested subclasses below.
 */
public abstract class SwapState {

    public static final class EmptyState extends SwapState {
        public final TokenModel fromToken;

        public EmptyState(TokenModel fromToken) {
            this.fromToken = fromToken;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyState)) {
                return false;
            }
            // areEqual accepts null on either side, so equality works with a null fromToken even
            // though hashCode does not.
            if (!Intrinsics.areEqual(this.fromToken, ((EmptyState) obj).fromToken)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Requires fromToken to be non-null, since the constructor does not check it and this
            // call would throw NullPointerException.
            return this.fromToken.hashCode();
        }

        @Override
        public final String toString() {
            return "EmptyState(fromToken=" + this.fromToken + ")";
        }
    }

    public static final class LoadingSwapData extends SwapState {
        public final TokenModel fromToken;
        public final TokenModel toToken;
        public final BigDecimal fromTokenAmount;
        public final BigDecimal fromUsdAmount;
        /**
         * Set to the empty string by the constructor, so it has the same value in every instance
         * even though equals and hashCode include it.
         */
        public final String exchangeRateText;
        public final boolean isEnoughBalance;
        public final boolean isSwapSupported;

        public LoadingSwapData(TokenModel fromToken, TokenModel toToken, BigDecimal fromTokenAmount, BigDecimal fromUsdAmount, boolean isEnoughBalance, boolean isSwapSupported) {
            // Only fromTokenAmount is null-checked; the other reference arguments are stored as
            // given.
            Intrinsics.checkNotNullParameter(fromTokenAmount, "fromTokenAmount");
            this.fromToken = fromToken;
            this.toToken = toToken;
            this.fromTokenAmount = fromTokenAmount;
            this.fromUsdAmount = fromUsdAmount;
            this.exchangeRateText = "";
            this.isEnoughBalance = isEnoughBalance;
            this.isSwapSupported = isSwapSupported;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingSwapData)) {
                return false;
            }
            LoadingSwapData loadingSwapData = (LoadingSwapData) obj;
            if (!Intrinsics.areEqual(this.fromToken, loadingSwapData.fromToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toToken, loadingSwapData.toToken)) {
                return false;
            }
            // BigDecimal equality includes scale, so equal amounts written with different
            // precision do not match.
            if (!Intrinsics.areEqual(this.fromTokenAmount, loadingSwapData.fromTokenAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fromUsdAmount, loadingSwapData.fromUsdAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exchangeRateText, loadingSwapData.exchangeRateText)) {
                return false;
            }
            if (this.isEnoughBalance != loadingSwapData.isEnoughBalance) {
                return false;
            }
            return this.isSwapSupported == loadingSwapData.isSwapSupported;
        }

        @Override
        public final int hashCode() {
            // Fields are folded in declaration order with multiplier 31. fromToken and toToken are
            // dereferenced directly, so hashCode requires both to be non-null.
            int result = this.fromToken.hashCode() * 31;
            result = (this.toToken.hashCode() + result) * 31;
            // Each remaining object field is folded in through HashUtils.mixHash, which gets the
            // field, the running result and the multiplier 31.
            result = HashUtils.mixHash(this.fromTokenAmount, result, 31);
            result = HashUtils.mixHash(this.fromUsdAmount, result, 31);
            result = HashUtils.mixHash(this.exchangeRateText, result, 31);
            // A boolean adds 1 or 0 before the next multiply. For example, running value r with
            // isEnoughBalance true and isSwapSupported false gives (r + 1) * 31 + 0.
            result = (result + (this.isEnoughBalance ? 1 : 0)) * 31;
            return result + (this.isSwapSupported ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "LoadingSwapData(fromToken=" + this.fromToken + ", toToken=" + this.toToken + ", fromTokenAmount=" + this.fromTokenAmount + ", fromUsdAmount=" + this.fromUsdAmount + ", exchangeRateText=" + this.exchangeRateText + ", isEnoughBalance=" + this.isEnoughBalance + ", isSwapSupported=" + this.isSwapSupported + ")";
        }
    }

    public static final class SwapData extends SwapState {
        public final TokenModel fromToken;
        public final TokenModel toToken;
        public final BigDecimal fromTokenAmount;
        public final BigDecimal toTokenAmount;
        public final BigDecimal fromUsdAmount;
        public final BigDecimal toUsdAmount;
        public final BigDecimal priceImpactPercentage;
        public final String priceImpactText;
        public final boolean isExchangeRateInverted;
        public final boolean showOptions;
        public final boolean reviewAvailable;
        public final boolean isEnoughBalance;
        public final boolean isSwapSupported;

        /**
         * The constructor rejects only a null fromTokenAmount or priceImpactText; toToken and the
         * other amounts may be null.
         */
        public SwapData(TokenModel fromToken, TokenModel toToken, BigDecimal fromTokenAmount, BigDecimal toTokenAmount, BigDecimal fromUsdAmount, BigDecimal toUsdAmount, BigDecimal priceImpactPercentage, String priceImpactText, boolean isExchangeRateInverted, boolean showOptions, boolean reviewAvailable, boolean isEnoughBalance, boolean isSwapSupported) {
            Intrinsics.checkNotNullParameter(fromTokenAmount, "fromTokenAmount");
            Intrinsics.checkNotNullParameter(priceImpactText, "priceImpactText");
            this.fromToken = fromToken;
            this.toToken = toToken;
            this.fromTokenAmount = fromTokenAmount;
            this.toTokenAmount = toTokenAmount;
            this.fromUsdAmount = fromUsdAmount;
            this.toUsdAmount = toUsdAmount;
            this.priceImpactPercentage = priceImpactPercentage;
            this.priceImpactText = priceImpactText;
            this.isExchangeRateInverted = isExchangeRateInverted;
            this.showOptions = showOptions;
            this.reviewAvailable = reviewAvailable;
            this.isEnoughBalance = isEnoughBalance;
            this.isSwapSupported = isSwapSupported;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwapData)) {
                return false;
            }
            SwapData swapData = (SwapData) obj;
            if (!Intrinsics.areEqual(this.fromToken, swapData.fromToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toToken, swapData.toToken)) {
                return false;
            }
            // Amounts are compared with BigDecimal equals, so scale counts here as it does in
            // LoadingSwapData.
            if (!Intrinsics.areEqual(this.fromTokenAmount, swapData.fromTokenAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toTokenAmount, swapData.toTokenAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fromUsdAmount, swapData.fromUsdAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toUsdAmount, swapData.toUsdAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceImpactPercentage, swapData.priceImpactPercentage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceImpactText, swapData.priceImpactText)) {
                return false;
            }
            // Booleans are compared last; any flag difference makes the states unequal, even when
            // every amount matches.
            if (this.isExchangeRateInverted != swapData.isExchangeRateInverted) {
                return false;
            }
            if (this.showOptions != swapData.showOptions) {
                return false;
            }
            if (this.reviewAvailable != swapData.reviewAvailable) {
                return false;
            }
            if (this.isEnoughBalance != swapData.isEnoughBalance) {
                return false;
            }
            return this.isSwapSupported == swapData.isSwapSupported;
        }

        @Override
        public final int hashCode() {
            // fromToken is dereferenced without a guard, so it must be non-null. toToken and three
            // of the amounts add 0 when null: with fromToken hash 2 and a null toToken, the first
            // two steps give 2 * 31 = 62, then (62 + 0) * 31 = 1922.
            int result = this.fromToken.hashCode() * 31;
            TokenModel tokenModel = this.toToken;
            result = (result + (tokenModel == null ? 0 : tokenModel.hashCode())) * 31;
            result = HashUtils.mixHash(this.fromTokenAmount, result, 31);
            BigDecimal toTokenAmount = this.toTokenAmount;
            result = (result + (toTokenAmount == null ? 0 : toTokenAmount.hashCode())) * 31;
            BigDecimal fromUsdAmount = this.fromUsdAmount;
            result = (result + (fromUsdAmount == null ? 0 : fromUsdAmount.hashCode())) * 31;
            BigDecimal toUsdAmount = this.toUsdAmount;
            result = (result + (toUsdAmount == null ? 0 : toUsdAmount.hashCode())) * 31;
            // priceImpactPercentage and priceImpactText go through HashUtils.mixHash instead of an
            // inline null guard.
            result = HashUtils.mixHash(this.priceImpactPercentage, result, 31);
            result = HashUtils.mixHash(this.priceImpactText, result, 31);
            // The five flags are folded one by one, adding 1 for true and 0 for false, each step
            // multiplied by 31 except the last.
            result = (result + (this.isExchangeRateInverted ? 1 : 0)) * 31;
            result = (result + (this.showOptions ? 1 : 0)) * 31;
            result = (result + (this.reviewAvailable ? 1 : 0)) * 31;
            result = (result + (this.isEnoughBalance ? 1 : 0)) * 31;
            return result + (this.isSwapSupported ? 1 : 0);
        }

        @Override
        public final String toString() {
            // String concatenation prints a null field as "null", so toString works with any
            // nullable field.
            return "SwapData(fromToken=" + this.fromToken + ", toToken=" + this.toToken + ", fromTokenAmount=" + this.fromTokenAmount + ", toTokenAmount=" + this.toTokenAmount
                    + ", fromUsdAmount=" + this.fromUsdAmount + ", toUsdAmount=" + this.toUsdAmount + ", priceImpactPercentage=" + this.priceImpactPercentage
                    + ", priceImpactText=" + this.priceImpactText + ", isExchangeRateInverted=" + this.isExchangeRateInverted + ", showOptions=" + this.showOptions
                    + ", reviewAvailable=" + this.reviewAvailable + ", isEnoughBalance=" + this.isEnoughBalance + ", isSwapSupported=" + this.isSwapSupported + ")";
        }
    }
}
