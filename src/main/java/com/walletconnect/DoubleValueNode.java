/*
 * Wraps one double as an immutable JSON number node and answers conversions, range checks and
 * serialization from that single value.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class DoubleValueNode extends AbstractPrimitiveType {
    public final double value;

    public DoubleValueNode(double d) {
        this.value = d;
    }

    @Override
    public final BigInteger bigIntegerValue() {
        // Goes through BigDecimal.valueOf, so 2.7 becomes 2, while NaN or an infinity makes
        // BigDecimal.valueOf throw NumberFormatException.
        return decimalValue().toBigInteger();
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Double.compare makes NaN equal to NaN but 0.0 unequal to -0.0, which matches hashCode,
        // since it mixes the same raw bits.
        return obj != null ? (obj instanceof DoubleValueNode) && Double.compare(this.value, ((DoubleValueNode) obj).value) == 0 : false;
    }

    @Override
    public final long getTimestamp() {
        // The cast truncates toward zero and saturates, so NaN gives 0 and values beyond the long
        // range clamp to its limits.
        return (long) this.value;
    }

    @Override
    public final JsonTokenType asToken() {
        return JsonTokenType.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final int getCount() {
        // Same truncating cast as above but to int, so 3.9 gives 3.
        return (int) this.value;
    }

    @Override
    public final Number numberValue() {
        return Double.valueOf(this.value);
    }

    @Override
    public final boolean isOptional() {
        double d = this.value;
        return Double.isNaN(d) || Double.isInfinite(d);
    }

    @Override
    public final boolean isVisible() {
        double d = this.value;
        // True only when the value lies within the long range; NaN fails both comparisons and
        // gives false.
        return d >= -9.223372036854776E18d && d <= 9.223372036854776E18d;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        return ((int) (doubleToLongBits >> 32)) ^ ((int) doubleToLongBits);
    }

    @Override
    public final boolean isEnabled() {
        double d = this.value;
        // Same test against the int range, so 3e9 gives false.
        return d >= -2.147483648E9d && d <= 2.147483647E9d;
    }

    @Override
    public final void serialize(JsonOutput jsonOutput, SerializationContext serializationContext) {
        jsonOutput.writeNumber(this.value);
    }

    @Override
    public final int numberType() {
        return 5;
    }

    @Override
    public final String asText() {
        return NumberText.format(this.value, false);
    }

    @Override
    public final BigDecimal decimalValue() {
        return BigDecimal.valueOf(this.value);
    }
}
