/*
 * Current time as unsigned seconds, unsigned milliseconds, or double milliseconds.
 */
package digital.fenbenia.nekoton_ffi;

import org.joou.ULong;

public interface Clock {
    ULong nowSecU64();
    ULong nowMsU64();
    double nowMsF64();
}
