/*
 * Parcelable token record holding an address, names, images, decimals, balances, a USD rate, a 24h
 * change and two flags. The 13-argument constructor rejects nulls in every object field except
 * coingeckoId, and the masked constructor fills in defaults before delegating to it. equals,
 * hashCode, toString and the parcel format all cover the same 13 fields in the same order.
 * getTotalValueUsd derives a two-decimal USD value from balanceToken and coefficientUsd.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import kotlin.jvm.internal.Intrinsics;

public final class TokenModel implements Parcelable {
    public final String balance;
    public final BigDecimal balanceToken;
    public final BigDecimal coefficientUsd;
    public final String coingeckoId;
    public final BigInteger decimals;
    public final boolean isCustom;
    public final boolean isNative;
    public final String logo;
    public final String name;
    public final BigDecimal priceChange24h;
    public final String symbol;
    public final String thumbnail;
    public final String tokenAddress;
    /**
     * position is mutable and left out of equals, hashCode, toString and the parcel. Two tokens at
     * different positions therefore compare equal, and a token read from a parcel starts at 0.
     */
    public int position;

    public static final Parcelable.Creator<TokenModel> CREATOR = new TokenModelCreator();

    public TokenModel() {
        // 8191 sets mask bits 1 through 4096, so every masked argument takes its default: strings
        // become "", decimals and the three amounts become ZERO, and isNative becomes false. The
        // null arguments are never used.
        this(null, null, null, null, null, null, null, null, false, 8191);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TokenModel(String tokenAddress, String name, String symbol, String logo, BigInteger decimals, BigDecimal balanceToken, BigDecimal coefficientUsd, BigDecimal priceChange24h, boolean isNative, int mask) {
        // Bits 16 and 64 choose "" for thumbnail and balance. With either bit clear the value is
        // null and the next constructor's not-null check throws, so both bits must be set.
        // isCustom is always false and coingeckoId always null here, and bit 128 is not read.
        this((mask & 1) != 0 ? "" : tokenAddress, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : symbol, (mask & 8) != 0 ? "" : logo, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? BigInteger.ZERO : decimals, (mask & 64) != 0 ? "" : null, false, (mask & 256) != 0 ? BigDecimal.ZERO : balanceToken, (mask & 512) != 0 ? BigDecimal.ZERO : coefficientUsd, (mask & 1024) != 0 ? BigDecimal.ZERO : priceChange24h, (mask & 2048) != 0 ? false : isNative, null);
    }

    public TokenModel(String tokenAddress, String name, String symbol, String logo, String thumbnail, BigInteger decimals, String balance, boolean isCustom, BigDecimal balanceToken, BigDecimal coefficientUsd, BigDecimal priceChange24h, boolean isNative, String coingeckoId) {
        // Each check throws with the parameter's name. isCustom, isNative and coingeckoId are not
        // checked, so coingeckoId may be null.
        Intrinsics.checkNotNullParameter(tokenAddress, "tokenAddress");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(decimals, "decimals");
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(balanceToken, "balanceToken");
        Intrinsics.checkNotNullParameter(coefficientUsd, "coefficientUsd");
        Intrinsics.checkNotNullParameter(priceChange24h, "priceChange24h");
        this.tokenAddress = tokenAddress;
        this.name = name;
        this.symbol = symbol;
        this.logo = logo;
        this.thumbnail = thumbnail;
        this.decimals = decimals;
        this.balance = balance;
        this.isCustom = isCustom;
        this.balanceToken = balanceToken;
        this.coefficientUsd = coefficientUsd;
        this.priceChange24h = priceChange24h;
        this.isNative = isNative;
        this.coingeckoId = coingeckoId;
    }

    public final BigDecimal getTotalValueUsd() {
        BigDecimal bigDecimal;
        // areEqual uses BigDecimal.equals, which also compares scale, so a rate of 0.00 skips this
        // branch. The product path then yields 0.00 as well.
        if (Intrinsics.areEqual(this.coefficientUsd, BigDecimal.ZERO)) {
            bigDecimal = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
        } else {
            // The product is cut to two decimals with ROUND_FLOOR (mode 3). A balance of 1.2345 at
            // rate 2 gives 2.4690, stored as 2.46; a negative product such as -2.469 becomes
            // -2.47.
            bigDecimal = this.balanceToken.multiply(this.coefficientUsd).setScale(2, 3);
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "balanceToken.multiply(co\u2026, BigDecimal.ROUND_FLOOR)");
        }
        return bigDecimal;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenModel)) {
            return false;
        }
        TokenModel tokenModel = (TokenModel) other;
        // BigDecimal fields compare scale-sensitively here, so amounts of 1.0 and 1.00 make two
        // tokens unequal.
        if (!Intrinsics.areEqual(this.tokenAddress, tokenModel.tokenAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, tokenModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, tokenModel.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, tokenModel.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, tokenModel.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.decimals, tokenModel.decimals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balance, tokenModel.balance)) {
            return false;
        }
        if (this.isCustom != tokenModel.isCustom) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balanceToken, tokenModel.balanceToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coefficientUsd, tokenModel.coefficientUsd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceChange24h, tokenModel.priceChange24h)) {
            return false;
        }
        if (this.isNative != tokenModel.isNative) {
            return false;
        }
        return Intrinsics.areEqual(this.coingeckoId, tokenModel.coingeckoId);
    }

    public final int hashCode() {
        // Each field is folded into the running value through HashUtils.mixHash with 31. decimals
        // is added directly, and the booleans add 1 or 0 before the next multiply by 31. Only
        // coingeckoId is null-checked, contributing 0 when null. The fields match those equals
        // compares.
        int mixHash = HashUtils.mixHash(this.coefficientUsd, HashUtils.mixHash(this.balanceToken, ((this.isCustom ? 1 : 0) + HashUtils.mixHash(this.balance, (this.decimals.hashCode() + HashUtils.mixHash(this.thumbnail, HashUtils.mixHash(this.logo, HashUtils.mixHash(this.symbol, HashUtils.mixHash(this.name, this.tokenAddress.hashCode() * 31, 31), 31), 31), 31)) * 31, 31)) * 31, 31), 31);
        String str = this.coingeckoId;
        return (((this.isNative ? 1 : 0) + HashUtils.mixHash(this.priceChange24h, mixHash, 31)) * 31) + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenModel(tokenAddress=");
        sb.append(this.tokenAddress);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", decimals=");
        sb.append(this.decimals);
        sb.append(", balance=");
        sb.append(this.balance);
        sb.append(", isCustom=");
        sb.append(this.isCustom);
        sb.append(", balanceToken=");
        sb.append(this.balanceToken);
        sb.append(", coefficientUsd=");
        sb.append(this.coefficientUsd);
        sb.append(", priceChange24h=");
        sb.append(this.priceChange24h);
        sb.append(", isNative=");
        sb.append(this.isNative);
        sb.append(", coingeckoId=");
        sb.append(this.coingeckoId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The write order must match the read order in TokenModelCreator. BigInteger and BigDecimal
     * values go through writeSerializable, and booleans are written as 1 or 0.
     */
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.tokenAddress);
        out.writeString(this.name);
        out.writeString(this.symbol);
        out.writeString(this.logo);
        out.writeString(this.thumbnail);
        out.writeSerializable(this.decimals);
        out.writeString(this.balance);
        out.writeInt(this.isCustom ? 1 : 0);
        out.writeSerializable(this.balanceToken);
        out.writeSerializable(this.coefficientUsd);
        out.writeSerializable(this.priceChange24h);
        out.writeInt(this.isNative ? 1 : 0);
        out.writeString(this.coingeckoId);
    }

    public static final class TokenModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order. A null
            // read for any object field other than coingeckoId fails the constructor's not-null
            // checks.
            return new TokenModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), (BigInteger) parcel.readSerializable(), parcel.readString(),
                    parcel.readInt() != 0, (BigDecimal) parcel.readSerializable(),
                    (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(),
                    parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new TokenModel[size];
        }
    }
}
