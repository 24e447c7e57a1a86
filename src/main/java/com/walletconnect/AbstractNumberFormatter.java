/*
 * Reads a numeric value through the inherited decoder, lets a subclass append its digits, then
 * appends the subclass's digitCount result zero-padded to six digits.
 */
package com.walletconnect;

public abstract class AbstractNumberFormatter extends AbstractGs1 {

    public AbstractNumberFormatter(ElementData elementData) {
        super(elementData);
    }

    public final void appendPadded(StringBuilder stringBuilder, int i, int i2) {
        int rawValue = ((FieldDecoder) this.decoder).extractNumericValue(i, i2);
        appendDigits(rawValue, stringBuilder);
        int digitCount = digitCount(rawValue);
        // left-pad with zeros to six digits
        int i3 = 100000;
        // Each divisor from 100000 down to 10 adds a '0' when the value is below it, so a count of
        // 42 gets four zeros and ends up as 000042.
        for (int i4 = 0; i4 < 5; i4++) {
            if (digitCount / i3 == 0) {
                stringBuilder.append('0');
            }
            i3 /= 10;
        }
        stringBuilder.append(digitCount);
    }

    public abstract void appendDigits(int i, StringBuilder stringBuilder);

    public abstract int digitCount(int i);
}
