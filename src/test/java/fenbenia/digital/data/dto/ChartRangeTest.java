/*
 * Checks that ChartRange.Companion.fromString matches names regardless of case ("3m" gives
 * QUARTER, "ALL" gives ALL) and returns WEEK both for null and for an unrecognised "5Y".
 */
package fenbenia.digital.data.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartRangeTest {

    @Test
    public void storedRangeIsReadBackIgnoringCaseAndFallsBackToAWeek() {
        assertEquals(ChartRange.QUARTER, ChartRange.Companion.fromString("3m"));
        assertEquals(ChartRange.ALL, ChartRange.Companion.fromString("ALL"));
        assertEquals(ChartRange.WEEK, ChartRange.Companion.fromString(null));
        assertEquals(ChartRange.WEEK, ChartRange.Companion.fromString("5Y"));
    }
}
