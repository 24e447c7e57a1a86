/*
 * Interpreter number value that wraps a Double and turns it into text. It prints NaN, Infinity and
 * -Infinity as words, prints plain decimals for decimal exponents from -6 to 20, and uses
 * e-notation outside that range. NaN and zero count as false. Equality follows Double.equals, and
 * toString is the only method callers can invoke.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class DoubleValue implements Value {
    public final Double value;

    public DoubleValue(Double value) {
        // A null input is stored as NaN, so the other methods can unbox value without a null
        // check.
        if (value == null) {
            this.value = Double.NaN;
        } else {
            this.value = value;
        }
    }

    @Override
    public final String formatNumber() {
        Double number = this.value;
        String result;
        if (Double.isNaN(number)) {
            result = "NaN";
        } else if (Double.isInfinite(number)) {
            if (number > 0.0) {
                result = "Infinity";
            } else {
                result = "-Infinity";
            }
        } else {
            // stripTrailingZeros keeps only significant digits, so precision() counts them; 1200.0
            // becomes 1.2E+3 with precision 2.
            BigDecimal decimal = BigDecimal.valueOf(number).stripTrailingZeros();
            DecimalFormat format = new DecimalFormat("0E0");
            format.setRoundingMode(RoundingMode.HALF_UP);
            int precision;
            if ((decimal.scale() > 0)) {
                precision = decimal.precision();
            } else {
                precision = decimal.precision();
            }

            // Asking for precision minus 1 fraction digits makes the 0E0 pattern print every
            // significant digit; 1234.5 formats as 1.2345E3, and 0 formats as 0E0.
            format.setMinimumFractionDigits(precision - 1);
            String formatted = format.format(decimal);
            int exponent = formatted.indexOf("E");
            result = formatted;
            if (exponent > 0) {
                exponent = Integer.parseInt(formatted.substring(exponent + 1));
                // Exponents from -6 to 20 give plain text, so 1234.5 gives "1234.5" and 0.000001
                // gives "0.000001". Exponents below -6 or from 21 up use a lowercase e with a
                // sign, so 1E21 gives "1e+21" and 1E-7 gives "1e-7".
                if (!(exponent < 0 && exponent > -7) && (exponent < 0 || exponent >= 21)) {
                    formatted = formatted.replace("E-", "e-");
                    result = formatted.replace("E", "e+");
                } else {
                    result = decimal.toPlainString();
                }
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        return formatNumber();
    }

    @Override
    public final Value copy() {
        return new DoubleValue(value);
    }

    @Override
    public final Double getValue() {
        return value;
    }

    @Override
    public final Boolean toBoolean() {
        boolean truthy;
        // NaN, 0.0 and -0.0 are false; every other value, including both infinities, is true.
        if (!Double.isNaN(value) && value != 0.0) {
            truthy = true;
        } else {
            truthy = false;
        }

        return truthy;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DoubleValue)) {
            return false;
        } else {
            DoubleValue other = (DoubleValue) o;
            // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 are
            // unequal; hashCode follows the same rule.
            return value.equals(other.value);
        }
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final Iterator getIterator() {
        return null;
    }

    @Override
    public final Value invokeMethod(String name, Interpreter interpreter, ArrayList arguments) {
        // toString returns the formatted text wrapped in an AddressValue. Any other name throws
        // IllegalArgumentException, for example "1.5.foo is not a function."
        if ("toString".equals(name)) {
            return new AddressValue(formatNumber());
        } else {
            throw new IllegalArgumentException(String.format("%s.%s is not a function.",
                    new Object[]{formatNumber(), name}));
        }
    }
}
