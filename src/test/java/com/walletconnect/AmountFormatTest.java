/*
 * Pins down two formatters under Robolectric: formatCompact for BigDecimal amounts and
 * PriceFormatter.formatDecimal for decimal strings.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountFormatTest {

    @Test
    public void largeValuesGetMillionAndBillionSuffixesAndOthersStayGrouped() {
        // 2,500,000 reads 2.5M and 1,234,567.891 becomes 1.23M, yet exactly 1,000,000 stays a
        // space-grouped number with two decimals.
        assertEquals("2.5M", BigDecimalExtensionsKt.formatCompact(new BigDecimal("2500000")));
        assertEquals("1.23M", BigDecimalExtensionsKt.formatCompact(new BigDecimal("1234567.891")));
        assertEquals("1 000 000.00", BigDecimalExtensionsKt.formatCompact(new BigDecimal("1000000")));
        assertEquals("3B", BigDecimalExtensionsKt.formatCompact(new BigDecimal("3000000000")));
    }

    @Test
    public void decimalsAreCutNotRoundedAndZeroReadsAsZero() {
        // 1234.56789 cut to two decimals ends in .56, not .57. With the last flag false, there is
        // no group space and no fraction. 0.001 reads 0.
        assertEquals("1 234.56", PriceFormatter.formatDecimal("1234.56789", 2, true, true));
        assertEquals("1234567", PriceFormatter.formatDecimal("1234567.891", 2, true, false));
        assertEquals("0", PriceFormatter.formatDecimal("0.001", 2, true, true));
    }
}
