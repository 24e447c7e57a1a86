/*
 * Immutable value pairing a non-null BigDecimal price with a long timestamp, with equals, hashCode
 * and toString over both fields.
 */
package com.walletconnect;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class TokenPriceEntry {

    public final BigDecimal price;
    public final long timestamp;

    public TokenPriceEntry(BigDecimal price, long timestamp) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.price = price;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenPriceEntry)) {
            return false;
        }
        TokenPriceEntry tokenPriceEntry = (TokenPriceEntry) obj;
        // BigDecimal equality also compares scale, so prices 1.0 and 1.00 with the same timestamp
        // give unequal entries.
        return Intrinsics.areEqual(this.price, tokenPriceEntry.price) && this.timestamp == tokenPriceEntry.timestamp;
    }

    @Override
    public int hashCode() {
        // Combines as price.hashCode() × 31 + Long.hashCode(timestamp).
        return Long.hashCode(this.timestamp) + (this.price.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Produces text such as "TokenPriceEntry(price=1.5, timestamp=42)".
        StringBuilder sb = new StringBuilder("TokenPriceEntry(price=");
        sb.append(this.price);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(')');
        return sb.toString();
    }
}
