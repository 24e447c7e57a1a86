/*
 * Immutable value holding one token's display data: name, symbol, four BigDecimal amounts, an
 * optional logo URL and an icon int. The constructor takes a bit mask in the style of Kotlin
 * default arguments: a set bit replaces the passed priceChange24h, logoUrl or icon with its
 * default before anything is stored. equals, hashCode and toString each cover all eight fields.
 */
package com.walletconnect;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class TokenDetails {
    public final String name;

    public final String symbol;

    public final BigDecimal tokenBalance;

    public final BigDecimal usdBalance;

    public final BigDecimal tokenPriceUsd;

    public final BigDecimal priceChange24h;

    public final String logoUrl;

    public final int icon;

    public TokenDetails(String name, String symbol, BigDecimal tokenBalance, BigDecimal usdBalance, BigDecimal tokenPriceUsd, BigDecimal priceChange24h, String str, int i, int mask) {
        // bits of mask select the defaults for priceChange24h, logoUrl and icon
        if ((mask & 0x20) != 0) {
            // For example, mask 0xE0 stores ZERO, a null logo and icon 0 whatever was passed,
            // while mask 0 keeps all three passed values.
            priceChange24h = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(priceChange24h, "ZERO");
        }
        // Checks run after the default fill, so a null priceChange24h is accepted when bit 0x20 is
        // set. A null in any of these six fields throws NullPointerException.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(tokenBalance, "tokenBalance");
        Intrinsics.checkNotNullParameter(usdBalance, "usdBalance");
        Intrinsics.checkNotNullParameter(tokenPriceUsd, "tokenPriceUsd");
        Intrinsics.checkNotNullParameter(priceChange24h, "priceChange24h");
        // Neither logoUrl nor icon is null-checked, so logoUrl may stay null.
        String logo = (mask & 0x40) != 0 ? null : str;
        int iconRes = (mask & 0x80) != 0 ? 0 : i;
        this.name = name;
        this.symbol = symbol;
        this.tokenBalance = tokenBalance;
        this.usdBalance = usdBalance;
        this.tokenPriceUsd = tokenPriceUsd;
        this.priceChange24h = priceChange24h;
        this.logoUrl = logo;
        this.icon = iconRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenDetails)) {
            return false;
        }
        TokenDetails tokenDetails = (TokenDetails) obj;
        // BigDecimal equality also compares scale, so 1.0 and 1.00 in any amount field make two
        // instances unequal. Null logo URLs compare equal to each other.
        return Intrinsics.areEqual(this.name, tokenDetails.name) && Intrinsics.areEqual(this.symbol, tokenDetails.symbol) && Intrinsics.areEqual(this.tokenBalance, tokenDetails.tokenBalance) && Intrinsics.areEqual(this.usdBalance, tokenDetails.usdBalance) && Intrinsics.areEqual(this.tokenPriceUsd, tokenDetails.tokenPriceUsd) && Intrinsics.areEqual(this.priceChange24h, tokenDetails.priceChange24h) && Intrinsics.areEqual(this.logoUrl, tokenDetails.logoUrl) && this.icon == tokenDetails.icon;
    }

    @Override
    public final int hashCode() {
        // Folds name, symbol and the four amounts in that order with multiplier 31, starting from
        // name.hashCode() * 31.
        int hashcode_decimal = HashUtils.mixHash(this.priceChange24h, HashUtils.mixHash(this.tokenPriceUsd, HashUtils.mixHash(this.usdBalance, HashUtils.mixHash(this.tokenBalance, HashUtils.mixHash(this.symbol, this.name.hashCode() * 31, 31), 31), 31), 31), 31);
        String str = this.logoUrl;
        // A null logoUrl adds 0, and icon is added last without a further multiply.
        return Integer.hashCode(this.icon) + ((hashcode_decimal + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TokenDetailsUiModel(name=");
        builder.append(this.name);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", tokenBalance=");
        builder.append(this.tokenBalance);
        builder.append(", usdBalance=");
        builder.append(this.usdBalance);
        builder.append(", tokenPriceUsd=");
        builder.append(this.tokenPriceUsd);
        builder.append(", priceChange24h=");
        builder.append(this.priceChange24h);
        builder.append(", logoUrl=");
        builder.append(this.logoUrl);
        builder.append(", icon=");
        return builder.append(this.icon).append(")").toString();
    }
}
