/*
 * Gathers unrelated static helpers and constants: null and positivity checks, listener callbacks
 * that only null-check their url, a clock, media codec string builders, a stream copier,
 * arithmetic on six-word values modulo 2^192 − 2^32 − 4553, and a scan of a bit matrix for two
 * bar-width patterns. The scan goes from findFinderPatterns into scanFinderRow, which calls
 * findPatternRun on one row at a time, and each window of runs is scored by patternVariance
 * against patternA or patternB. The arithmetic routines share reduceFieldElement, which folds a
 * 12-word buffer into six words, and negModulus. The int tables are shared public arrays, and the
 * three instances are separate objects.
 */
package com.walletconnect;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The library members R8 merged into the class the app's string helpers were merged into (those
 * helpers are now PriceFormatter.kt): an OkHttp listener, BouncyCastle SecP192K1 field operations,
 * the ZXing PDF417 start/stop pattern scan, ExoPlayer codec strings and the shimmer attributes.
 */
public final class MergedLibraryHelpers implements TransportListener, el0, ww0, vf5, ValueSupplier {
    /**
     * The NullPointerException's message is exactly str, and a non-null obj passes with no other
     * effect.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    @Override
    public void onRequest(bt2 url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    /**
     * Only a null url fails here; list may be null and is never examined, and neither callback
     * records anything.
     */
    @Override
    public void onResponse(bt2 url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    /**
     * Returns the same request object unchanged; chain is never used, so nothing further is called
     * from here.
     */
    @Override
    public hf5 passThrough(hf5 request, sp4 chain) {
        return request;
    }

    /**
     * Wall-clock time, which can jump if the system clock is changed, so it is not suited to
     * measuring intervals.
     */
    public long nowMillis() {
        return System.currentTimeMillis();
    }

    public static void multiplyMod(int[] iArr, int[] iArr2, int[] iArr3) {
        if (e00.p1(iArr, iArr2, iArr3) != 0) {
            i2.K2(6, 4553, iArr3);
        }
    }

    /**
     * Zero is rejected too: requirePositive(0, "size") throws with "size > 0 required but it was
     * 0".
     */
    public static void requirePositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    public static final byte[] startCode = {0, 0, 0, 1};
    /**
     * Indexed by hevcCodecString's first argument: 0 adds no prefix and 1 to 3 add A to C; any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] profileSpaces = {"", "A", "B", "C"};

    public static final MergedLibraryHelpers INSTANCE = new MergedLibraryHelpers();

    /**
     * In findFinderPatterns, slots 0 and 1 get patternA's run starts on its first and last rows
     * and slots 4 and 5 get its run ends; patternB's run starts go to 6 and 7 and its ends to 2
     * and 3.
     */
    public static final int[] orderA = {0, 4, 1, 5};
    public static final int[] orderB = {6, 2, 7, 3};

    /**
     * Each value becomes two uppercase hex digits, e.g. (100, 0, 40) gives "avc1.640028"; values
     * above 255 widen the string.
     */
    public static String avcCodecString(int i, int i2, int i3) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }

    public static String hevcCodecString(int i, boolean z, int i2, int i3, int[] iArr, int i4) {
        StringBuilder sb = new StringBuilder(ub7.m("hvc1.%s%d.%X.%c%d", profileSpaces[i], Integer.valueOf(i2), Integer.valueOf(i3), Character.valueOf(z ? 'H' : 'L'), Integer.valueOf(i4)));
        int length = iArr.length;
        // Trailing zero entries are dropped, so {0xB0, 0, 0, 0, 0, 0} appends only ".B0" and an
        // all-zero array appends nothing.
        while (length > 0 && iArr[length - 1] == 0) {
            length--;
        }
        for (int i5 = 0; i5 < length; i5++) {
            sb.append(String.format(".%02X", Integer.valueOf(iArr[i5])));
        }
        return sb.toString();
    }

    @Deprecated
    public static void copyStream(InputStream inputStream, OutputStream outputStream, boolean z) throws IOException {
        try {
            // Calling getClass on a null stream throws NullPointerException before any byte is
            // read.
            inputStream.getClass();
            outputStream.getClass();
            byte[] bArr = new byte[4096];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return;
                } else {
                    outputStream.write(bArr, 0, read);
                }
            }
        } finally {
            // The input is closed only when z is true, even if a read or write fails; the output
            // is never closed here.
            if (z) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns an empty list when the matrix has no rows, otherwise at most one 8-slot array, which
     * may contain null slots. Rows come from bitMatrix.q and columns from bitMatrix.e.
     */
    public static ArrayList findFinderPatterns(o40 bitMatrix) {
        int x = 0;
        int width = 0;
        ArrayList possibleCenters = new ArrayList();
        int rows = bitMatrix.q;
        if (rows > 0) {
            int cols = bitMatrix.e;
            kh5[] patternInfo = new kh5[8];
            kh5[] patternAResult = scanFinderRow(bitMatrix, rows, cols, 0, 0, patternA);
            for (int i = 0; i < 4; i++) {
                patternInfo[MergedLibraryHelpers.orderA[i]] = patternAResult[i];
            }
            // patternInfo[4] is the end column of the patternA run on its first row; the patternB
            // scan starts on that row and column, or at row 0, column 0 when patternA found
            // nothing.
            kh5 fourth = patternInfo[4];
            if (fourth != null) {
                x = (int) fourth.a;
                width = (int) fourth.b;
            }
            kh5[] patternBResult = scanFinderRow(bitMatrix, rows, cols, width, x, patternB);
            for (int i2 = 0; i2 < 4; i2++) {
                patternInfo[MergedLibraryHelpers.orderB[i2]] = patternBResult[i2];
            }
            // The array is kept if either patternA's first start point or patternB's last end
            // point exists.
            if (patternInfo[0] != null || patternInfo[3] != null) {
                possibleCenters.add(patternInfo);
            }
        }
        return possibleCenters;
    }

    /**
     * Two nulls count as equal; with a non-null a, the result is whatever a.equals(b) returns.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * A fresh 12-word buffer is filled by e00.T0 and then folded into the six words of z.
     */
    public static void multiplyReduce(int[] x, int[] y, int[] z) {
        int[] tt = new int[12];
        e00.T0(x, y, tt);
        reduceFieldElement(tt, z);
    }

    public static void square(int[] x, int[] z) {
        int[] tt = new int[12];
        e00.j1(x, tt);
        reduceFieldElement(tt, z);
    }

    /**
     * Repeats j1-then-reduce n times, feeding z back in: n = 3 runs three rounds; n of 0 or less
     * still runs one.
     */
    public static void squareN(int n, int[] x, int[] z) {
        int[] tt = new int[12];
        e00.j1(x, tt);
        while (true) {
            reduceFieldElement(tt, z);
            if (--n <= 0) {
                return;
            }
            e00.j1(z, tt);
        }
    }

    /**
     * Scores how closely run lengths fit a pattern, with 0 as a perfect fit. E.g. observed {3, 1}
     * against {1, 1}: unit width 2, limit 1.6, deviations 1 and 1, result 2 / 4 = 0.5.
     */
    public static float patternVariance(int[] observed, int[] pattern) {
        int length = observed.length;
        int total = 0;
        int patternTotal = 0;
        for (int i3 = 0; i3 < length; i3++) {
            total += observed[i3];
            patternTotal += pattern[i3];
        }
        // Fewer pixels than pattern units cannot match.
        if (total < patternTotal) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternTotal;
        // Any single bar off by more than 0.8 unit widths rejects the whole window.
        float maxIndividualVariance = unitBarWidth * 0.8f;
        float totalVariance = 0.0f;
        for (int i4 = 0; i4 < length; i4++) {
            float scaledCount = pattern[i4] * unitBarWidth;
            float counti = observed[i4];
            float variancei = counti > scaledCount ? counti - scaledCount : scaledCount - counti;
            if (variancei > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variancei;
        }
        return totalVariance / total;
    }

    /**
     * Returns {start, end} columns of the first window of pattern.length alternating runs scoring
     * under 0.42, or null. patternSize is scratch and must have at least pattern.length entries.
     */
    public static int[] findPatternRun(o40 source, int top, int center, int width, int[] pattern, int[] patternSize) {
        Arrays.fill(patternSize, 0, patternSize.length, 0);
        int i4 = 0;
        // Moves the start back by at most three columns while source.b stays true, so a run that
        // began just before top is counted whole.
        while (source.b(top, center) && top > 0) {
            int i5 = i4 + 1;
            if (i4 < 3) {
                i4 = i5;
                top--;
            } else {
                break;
            }
        }
        int i6 = top;
        int patternLength = pattern.length;
        boolean isWhite = false;
        int counterPosition = 0;
        while (top < width) {
            // A value differing from isWhite extends the current run; a match starts the next run
            // with a count of 1.
            if (source.b(top, center) != isWhite) {
                patternSize[counterPosition] = patternSize[counterPosition] + 1;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(patternSize, pattern) < 0.42f) {
                        return new int[]{i6, top};
                    }
                    // On a failed window, the first two runs are discarded and the start moves
                    // past them, keeping the window's parity of alternation.
                    i6 += patternSize[0] + patternSize[1];
                    int length3 = counterPosition - 1;
                    System.arraycopy(patternSize, 2, patternSize, 0, length3);
                    patternSize[length3] = 0;
                    patternSize[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                patternSize[counterPosition] = 1;
                isWhite = !isWhite;
            }
            top++;
        }
        // A window that ends exactly at the row's edge is checked once more, with end set to the
        // last column.
        if (counterPosition == patternLength - 1 && patternVariance(patternSize, pattern) < 0.42f) {
            return new int[]{i6, top - 1};
        }
        return null;
    }

    /**
     * Finds the first row (stepping from center by 5) holding the pattern, walks back to its
     * earliest matching row, then follows it downward. positions holds the start and end columns
     * on the first and last rows.
     */
    public static kh5[] scanFinderRow(o40 bitMatrix, int width, int height, int center, int top, int[] pattern) {
        int state;
        kh5[] positions = new kh5[4];
        int[] patternSize = new int[pattern.length];
        while (true) {
            // No row matched, so endRow - center is 1 below and all positions stay null.
            if (center >= width) {
                state = 0;
                break;
            }
            int[] run = findPatternRun(bitMatrix, top, center, height, pattern, patternSize);
            if (run != null) {
                // walk upwards while the pattern is still found on the previous row
                while (center > 0) {
                    center--;
                    int[] previousRun = findPatternRun(bitMatrix, top, center, height, pattern, patternSize);
                    if (previousRun == null) {
                        center++;
                        break;
                    }
                    run = previousRun;
                }
                float startRow = center;
                positions[0] = new kh5(run[0], startRow);
                positions[1] = new kh5(run[1], startRow);
                state = 1;
                break;
            }
            // Rows are sampled five apart until a match; the walk back then finds the exact first
            // row.
            center += 5;
        }
        int endRow = center + 1;
        if (state != 0) {
            int[] values = new int[]{(int) positions[0].a, (int) positions[1].a};
            int skips = 0;
            // Each next row must match with start and end within 5 columns of the previous match,
            // and the search starts from the previous start column.
            for (; endRow < width; endRow++) {
                int[] run2 = findPatternRun(bitMatrix, values[0], endRow, height, pattern, patternSize);
                if (run2 != null && Math.abs(values[0] - run2[0]) < 5 && Math.abs(values[1] - run2[1]) < 5) {
                    values = run2;
                    skips = 0;
                } else {
                    // Up to 26 rows in a row may miss; the 27th miss ends the search.
                    if (skips > 25) {
                        break;
                    }
                    skips++;
                }
            }
            // Backs up to the last matching row: a match at 40 followed by 27 misses breaks at 67,
            // and 67 − 27 = 40.
            endRow -= skips + 1;
            float lastRow = endRow;
            positions[2] = new kh5(values[0], lastRow);
            positions[3] = new kh5(values[1], lastRow);
        }
        // Spans shorter than 10 rows are discarded as noise.
        if (endRow - center < 10) {
            Arrays.fill(positions, null);
        }
        return positions;
    }

    @Override
    public Object fetchValue() {
        // reading sr8.a makes sure sr8 is initialized first
        List loaded = sr8.a;
        return Integer.valueOf((int) rq9.q.a().c());
    }

    /**
     * Adds y × (2^32 + 4553) into the low words, which equals y × 2^192 modulo 2^192 − 2^32 −
     * 4553.
     */
    public static void multiplyScalar(int[] x, int y) {
        if (y != 0) {
            long carry = (y & 4294967295L) * (4553 & 4294967295L) + (x[0] & 4294967295L);
            x[0] = (int) carry;
            long carry2 = (carry >>> 32) + (y & 4294967295L) + (x[1] & 4294967295L);
            x[1] = (int) carry2;
            long sum2 = (carry2 >>> 32) + (x[2] & 4294967295L);
            x[2] = (int) sum2;
            // A carry out of word 2 goes to i2.k1 and, when that returns non-zero, to i2.N with
            // 4553.
            if ((sum2 >>> 32) != 0 && i2.k1(6, 3, x) != 0) {
                i2.N(6, 4553, x);
                return;
            }
        }
        if (x[5] == -1 && e00.u0(x, negModulus)) {
            i2.N(6, 4553, x);
        }
    }

    /**
     * Folds the 12-word x into six words of z using 2^192 ≡ 2^32 + 4553 modulo 2^192 − 2^32 −
     * 4553: each high word adds 4553 times itself at its low position and itself one word higher.
     */
    public static void reduceFieldElement(int[] x, int[] z) {
        long mod = 4553 & 0xFFFFFFFFL;

        long acc0 = x[0] & 0xFFFFFFFFL;
        long acc1 = x[1] & 0xFFFFFFFFL;
        long acc2 = x[2] & 0xFFFFFFFFL;
        long acc3 = x[3] & 0xFFFFFFFFL;
        long acc4 = x[4] & 0xFFFFFFFFL;
        long acc5 = x[5] & 0xFFFFFFFFL;
        long hi6 = x[6] & 0xFFFFFFFFL;
        long hi7 = x[7] & 0xFFFFFFFFL;
        long hi8 = x[8] & 0xFFFFFFFFL;
        long hi9 = x[9] & 0xFFFFFFFFL;
        long hi10 = x[10] & 0xFFFFFFFFL;
        long hi11 = x[11] & 0xFFFFFFFFL;

        long acc = (mod * hi6) + acc0;
        z[0] = (int) acc;

        acc = (mod * hi7) + hi6 + acc1 + (acc >>> 32);
        z[1] = (int) acc;

        acc = (mod * hi8) + hi7 + acc2 + (acc >>> 32);
        z[2] = (int) acc;

        acc = (mod * hi9) + hi8 + acc3 + (acc >>> 32);
        z[3] = (int) acc;

        acc = (mod * hi10) + hi9 + acc4 + (acc >>> 32);
        z[4] = (int) acc;

        acc = (mod * hi11) + hi10 + acc5 + (acc >>> 32);
        z[5] = (int) acc;

        // The carry out of word 5 plus hi11 still weighs 2^192 and is folded a second time.
        acc = (acc >>> 32) + hi11;

        // That carry can exceed 32 bits, so its low part lands at words 0 and 1 and its high part
        // at words 1 and 2.
        long low = acc & 0xFFFFFFFFL;
        long high = acc >>> 32;
        acc = (mod * low) + (z[0] & 0xFFFFFFFFL);
        z[0] = (int) acc;

        acc = (mod * high) + low + (z[1] & 0xFFFFFFFFL) + (acc >>> 32);
        z[1] = (int) acc;

        acc = high + (z[2] & 0xFFFFFFFFL) + (acc >>> 32);
        z[2] = (int) acc;

        acc = (acc >>> 32) + (z[3] & 0xFFFFFFFFL);
        z[3] = (int) acc;

        // i2.N with 4553 runs after a carry past word 3 when i2.k1 returns non-zero, or when z[5]
        // is all ones and e00.u0 against negModulus holds.
        if (((acc >>> 32) != 0 && i2.k1(6, 4, z) != 0) || ((z[5] == -1) && e00.u0(z, negModulus))) {
            i2.N(6, 4553, z);
        }
    }

    public static final MergedLibraryHelpers instanceTwo = new MergedLibraryHelpers();
    public static final MergedLibraryHelpers instanceThree = new MergedLibraryHelpers();

    /**
     * Bar widths in units; patternA totals 17 units and patternB 18, which patternVariance divides
     * into the observed pixel total.
     */
    public static final int[] patternA = {8, 1, 1, 1, 1, 1, 1, 3};

    public static final int[] patternB = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static final int[] shimmerAttrs;

    static {
        // Listed in alphabetical order of attribute name, so each attribute's index is fixed by
        // its position.
        shimmerAttrs = new int[]{
                fenbenia.digital.R.attr.shimmer_auto_start,
                fenbenia.digital.R.attr.shimmer_base_alpha,
                fenbenia.digital.R.attr.shimmer_base_color,
                fenbenia.digital.R.attr.shimmer_clip_to_children,
                fenbenia.digital.R.attr.shimmer_colored,
                fenbenia.digital.R.attr.shimmer_direction,
                fenbenia.digital.R.attr.shimmer_dropoff,
                fenbenia.digital.R.attr.shimmer_duration,
                fenbenia.digital.R.attr.shimmer_fixed_height,
                fenbenia.digital.R.attr.shimmer_fixed_width,
                fenbenia.digital.R.attr.shimmer_height_ratio,
                fenbenia.digital.R.attr.shimmer_highlight_alpha,
                fenbenia.digital.R.attr.shimmer_highlight_color,
                fenbenia.digital.R.attr.shimmer_intensity,
                fenbenia.digital.R.attr.shimmer_repeat_count,
                fenbenia.digital.R.attr.shimmer_repeat_delay,
                fenbenia.digital.R.attr.shimmer_repeat_mode,
                fenbenia.digital.R.attr.shimmer_shape,
                fenbenia.digital.R.attr.shimmer_tilt,
                fenbenia.digital.R.attr.shimmer_width_ratio
        };
    }

    /**
     * Read as unsigned little-endian words, these equal 2^192 − 2^32 − 4553.
     */
    public static final int[] negModulus = {-4553, -2, -1, -1, -1, -1};

    public static final int[] rawConstantsA = {20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1};
    public static final int[] rawConstantsB = {-20729809, -9107, -2, -1, -1, -1, 9105, 2};

    public static final v03 holder = new v03();
}
