package com.walletconnect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PriceFormatter implements TransportListener, el0, ww0, vf5, ValueSupplier {
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    @Override
    public void onRequest(bt2 url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void onResponse(bt2 url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public hf5 passThrough(hf5 request, sp4 chain) {
        return request;
    }

    public long nowMillis() {
        return System.currentTimeMillis();
    }

    public static final void shareText(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            context.startActivity(Intent.createChooser(intent, str).addFlags(268435456));
        } catch (Throwable th) {
            // Failures to start the chooser are passed to mj9.o instead of being thrown.
            mj9.o(th);
        }
    }

    public static void multiplyMod(int[] iArr, int[] iArr2, int[] iArr3) {
        if (e00.p1(iArr, iArr2, iArr3) != 0) {
            i2.K2(6, 4553, iArr3);
        }
    }

    public static Date parseDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date;
        // Digit-only values below 10^10 are read as seconds, larger ones as milliseconds.
        if (yb5.a.a(str)) {
            // values below 10^10 are taken as seconds, larger ones as milliseconds
            date = Long.parseLong(str) < 10000000000L ? new Date(Long.parseLong(str) * 1000) : new Date(Long.parseLong(str));
        } else {
            // 'T' is replaced by a space so both separators fit the one pattern. An unparseable
            // value returns null.
            String normalized = oh6.R0(str, 'T', ' ');
            date = null;
            try {
                date = simpleDateFormat.parse(normalized);
            } catch (Throwable th) {
                mj9.o(th);
            }
        }
        return date;
    }

    public static void requirePositive(int i, String str) {
        // Zero is rejected as well as negatives.
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    public static final byte[] startCode = {0, 0, 0, 1};
    public static final String[] profileSpaces = {"", "A", "B", "C"};

    public static final PriceFormatter INSTANCE = new PriceFormatter();

    public static final int[] orderA = {0, 4, 1, 5};
    public static final int[] orderB = {6, 2, 7, 3};

    public static final String ensureDecimalPart(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A value with no dot gets ".00", so "5" becomes "5.00".
        return !StringsKt.contains(str, '.', false) ? str.concat(".00") : str;
    }

    /**
     * Truncates without rounding to num decimals. Example: "1234.56789" with 2 gives "1234.56". An
     * integer part longer than 6 digits drops the fraction, so "1234567.89" gives "1234567".
     */
    public static final String formatDecimal(String str, int num, boolean z, boolean formatGrouped) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (StringsKt.contains(str, ".", false) && str.length() > StringsKt.indexOf(str, ".", 0, false) + num + 1) {
            String integerPart = str.substring(0, StringsKt.indexOf(str, ".", 0, false));
            Intrinsics.checkNotNullExpressionValue(integerPart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            if (integerPart.length() > 6) {
                str = str.substring(0, StringsKt.indexOf(str, ".", 0, false));
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            } else {
                str = str.substring(0, StringsKt.indexOf(str, ".", 0, false) + num + 1);
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
        }
        // When z is set, a zero result becomes "0" and grouping is skipped for it.
        if ((Intrinsics.areEqual(str, "0.00") || Intrinsics.areEqual(str, "0.0")) && z) {
            str = "0";
        } else if (formatGrouped) {
            str = formatGrouped(str);
        }

        return str;
    }

    /**
     * Bit 2 of i2 forces z to true. Grouping is on only when bit 4 is set.
     */
    public static String formatDecimalOrDefault(String str, int i, boolean z, int i2) {
        if ((i2 & 2) != 0) {
            z = true;
        }
        return formatDecimal(str, i, z, (i2 & 4) != 0);
    }

    /**
     * Groups integer digits in threes from the right, separated by spaces, and appends the
     * fraction including its dot. Example: "1234567.5" gives "1 234 567.5".
     */
    public static final String formatGrouped(String value) {
        String fractionPart = "";
        List<Character> reversed;

        if (StringsKt.contains(value, ".", false)) {
            fractionPart = value.substring(StringsKt.indexOf(value, ".", 0, false), value.length());
            Intrinsics.checkNotNullExpressionValue(fractionPart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }

        String integerPartStr = value.substring(0, StringsKt.contains(value, ".", false) ? StringsKt.indexOf(value, ".", 0, false) : value.length());
        Intrinsics.checkNotNullExpressionValue(integerPartStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");

        char[] chars = integerPartStr.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
        if (!(chars.length == 0)) {
            reversed = new ArrayList<>(chars.length);
            for (char c : chars) {
                reversed.add(Character.valueOf(c));
            }
            Collections.reverse(reversed);
        } else {
            reversed = nt1.e;
        }

        String reversedStr = CollectionsKt.joinToString((Iterable) reversed, "", "", "", -1, "...", null);
        StringBuilder resultBuilder = new StringBuilder();
        int lastIndex = reversedStr.length() - 1;
        int progression = qk8.B(0, lastIndex, 3);
        if (progression >= 0) {
            int start = 0;
            while (true) {
                int end = start + 3;
                String chunk = end < reversedStr.length()
                        ? reversedStr.substring(start, end)
                        : reversedStr.substring(start, reversedStr.length());
                Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                resultBuilder.append(chunk + " ");

                if (start == progression) break;
                start = end;
            }
        }

        String groupedReversed = resultBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(groupedReversed, "resultString.toString()");

        char[] groupedChars = groupedReversed.toCharArray();
        Intrinsics.checkNotNullExpressionValue(groupedChars, "this as java.lang.String).toCharArray()");
        if (!(groupedChars.length == 0)) {
            List<Character> groupedList = new ArrayList<>(groupedChars.length);
            for (char c : groupedChars) {
                groupedList.add(Character.valueOf(c));
            }
            Collections.reverse(groupedList);
            reversed = groupedList;
        }

        String finalStr = CollectionsKt.joinToString((Iterable) reversed, "", "", "", -1, "...", null);
        return StringsKt.reversed(finalStr).toString() + fractionPart;
    }

    public static String avcCodecString(int i, int i2, int i3) {
        // Each value prints as at least two uppercase hex digits, so values over 255 widen the
        // string.
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }

    public static String hevcCodecString(int i, boolean z, int i2, int i3, int[] iArr, int i4) {
        // i must be 0 to 3 to index profileSpaces.
        StringBuilder sb = new StringBuilder(ub7.m("hvc1.%s%d.%X.%c%d", profileSpaces[i], Integer.valueOf(i2), Integer.valueOf(i3), Character.valueOf(z ? 'H' : 'L'), Integer.valueOf(i4)));
        int length = iArr.length;
        // Trailing zero constraint bytes are left out of the string.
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
            // Only the input is closed, and only when z is set, even after a failed read. The
            // output is never closed here.
            if (z) {
                inputStream.close();
            }
        }
    }

    public static final void copyToClipboard(String str, String clipboardName, Context context, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(clipboardName, "clipboardName");
        Intrinsics.checkNotNullParameter(context, "context");
        Object obj = yv0.a;
        ClipData newPlainText = ClipData.newPlainText(clipboardName, str);
        ClipboardManager clipboardManager = yv0.c.b(context, ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
        // The toast is shown even when no ClipboardManager was found.
        if (z) {
            Toast.makeText(context, clipboardName.concat(" copied to your clipboard"), 1).show();
        }
    }

    /**
     * Returns at most one entry: an 8-slot array filled from the two scans through orderA and
     * orderB.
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
                patternInfo[PriceFormatter.orderA[i]] = patternAResult[i];
            }
            kh5 fourth = patternInfo[4];
            if (fourth != null) {
                x = (int) fourth.a;
                width = (int) fourth.b;
            }
            // The second scan starts at the row and end column of the first run. If the first
            // pattern was not found, it starts from zero.
            kh5[] patternBResult = scanFinderRow(bitMatrix, rows, cols, width, x, patternB);
            for (int i2 = 0; i2 < 4; i2++) {
                patternInfo[PriceFormatter.orderB[i2]] = patternBResult[i2];
            }
            // Each scan fills all of its slots or none, so this keeps the entry if either pattern
            // was found.
            if (patternInfo[0] != null || patternInfo[3] != null) {
                possibleCenters.add(patternInfo);
            }
        }
        return possibleCenters;
    }

    public static boolean equalsSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final String abbreviateMiddle(String str) {
        String substring;
        String substring2;
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Strings longer than 10 chars keep the first 6 and last 4. Example: 11 chars in gives 6 +
        // 1 + 4 = 11 out.
        if (str.length() > 10) {
            substring = str.substring(0, 6);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            substring2 = str.substring(str.length() - 4, str.length());
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            str = substring + "\u2026" + substring2;
        }
        return str;
    }

    /**
     * Requires at least 2 chars, since substring(0, 2) throws StringIndexOutOfBoundsException on
     * shorter input.
     */
    public static final String stripHexPrefix(String str) {
        String substring;
        Intrinsics.checkNotNullParameter(str, "<this>");
        substring = str.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        if (!Intrinsics.areEqual(substring, "0x")) {
            substring = str.substring(0, 2);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            if (!Intrinsics.areEqual(substring, "0:")) {
                return str;
            }
        }
        substring = str.substring(2, str.length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    public static final SpannableString makeClickableSpan(String str, int i, String str2, Function0 onClickAction) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "clickableText");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        SpannableString spannableString = new SpannableString(str);
        applyClickSpan(spannableString, i, str2, onClickAction);
        return spannableString;
    }

    public static final void applyClickSpan(SpannableString spannableString, int i, String str, Function0 onClickAction) {
        Intrinsics.checkNotNullParameter(str, "clickableText");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        // If the clickable text is absent, the spans start at 0. The end goes through fo9.v with
        // the string length.
        int d1 = StringsKt.indexOf(spannableString, str, 0, false);
        if (d1 < 0) {
            d1 = 0;
        }
        int v = fo9.v(str.length() + d1, spannableString.length());
        wg6 clickSpan = new wg6(onClickAction);
        spannableString.setSpan(new ForegroundColorSpan(i), d1, v, 33);
        spannableString.setSpan(clickSpan, d1, v, 33);
    }

    public static final String extractFirstMatch(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Matcher matcher = Pattern.compile(yb5.e.toString()).matcher(str);
        Object group;
        try {
            // With no match, group() throws IllegalStateException. The caught failure comes back
            // as gh5.a and is mapped to "".
            matcher.find();
            group = matcher.group();
        } catch (Throwable th) {
            group = mj9.o(th);
        }
        String hexStr = (String) (group instanceof gh5.a ? null : group);
        if (hexStr == null) {
            return "";
        } else {
            return hexStr;
        }
    }

    public static final BigInteger parseHexBigInteger(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // An empty string returns null. Any other non-hex input, including a bare "0x", makes the
        // BigInteger constructor throw NumberFormatException.
        if (str.length() == 0) {
            return null;
        }
        if (StringsKt.contains(str, "0x", false) || StringsKt.contains(str, "0:", false)) {
            str = str.substring(2, str.length());
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return new BigInteger(str, 16);
    }

    public static void multiplyReduce(int[] x, int[] y, int[] z) {
        // Twelve words hold the full product of two 6-word inputs before reduction.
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
     * Squares n times. n of zero or less still performs one squaring, because the count is checked
     * only after the first reduction.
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
     * Returns the mean deviation per pixel, or infinity if any single bar is off by more than 0.8
     * of a unit. Example: observed {2,2,2,6} against {1,1,1,3} gives a unit of 2 and a result of
     * 0.
     */
    public static float patternVariance(int[] observed, int[] pattern) {
        int length = observed.length;
        int total = 0;
        int patternTotal = 0;
        for (int i3 = 0; i3 < length; i3++) {
            total += observed[i3];
            patternTotal += pattern[i3];
        }
        // Fewer pixels than pattern units means less than one pixel per unit, so the row is
        // rejected.
        if (total < patternTotal) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternTotal;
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
     * patternSize is caller-owned scratch and is cleared here. On a match it returns the start and
     * end column of the run; otherwise it returns null.
     */
    public static int[] findPatternRun(o40 source, int top, int center, int width, int[] pattern, int[] patternSize) {
        Arrays.fill(patternSize, 0, patternSize.length, 0);
        int i4 = 0;
        // Backs up at most three pixels while they are set, so the run starts at the beginning of
        // a set stretch rather than inside it.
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
            if (source.b(top, center) != isWhite) {
                patternSize[counterPosition] = patternSize[counterPosition] + 1;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(patternSize, pattern) < 0.42f) {
                        return new int[]{i6, top};
                    }
                    // The first two counters, one set run and one unset run, are discarded. The
                    // window then slides by a pair, which keeps the colour parity of counter 0.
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
        // A run that reaches the column limit is still tested. Its end is the last column read.
        if (counterPosition == patternLength - 1 && patternVariance(patternSize, pattern) < 0.42f) {
            return new int[]{i6, top - 1};
        }
        return null;
    }

    /**
     * Steps the row by 5 until a run is found, then walks back to the first row that still
     * matches. It follows the run downward while start and end stay within 5 columns of the last
     * accepted row.
     */
    public static kh5[] scanFinderRow(o40 bitMatrix, int width, int height, int center, int top, int[] pattern) {
        int state;
        kh5[] positions = new kh5[4];
        int[] patternSize = new int[pattern.length];
        while (true) {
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
            center += 5;
        }
        int endRow = center + 1;
        if (state != 0) {
            int[] values = new int[]{(int) positions[0].a, (int) positions[1].a};
            int skips = 0;
            for (; endRow < width; endRow++) {
                int[] run2 = findPatternRun(bitMatrix, values[0], endRow, height, pattern, patternSize);
                if (run2 != null && Math.abs(values[0] - run2[0]) < 5 && Math.abs(values[1] - run2[1]) < 5) {
                    values = run2;
                    skips = 0;
                } else {
                    // Up to 26 unmatched rows in a row are tolerated before tracking stops.
                    if (skips > 25) {
                        break;
                    }
                    skips++;
                }
            }
            // Moves endRow back past the unmatched rows to the last accepted one. This holds
            // whether the loop stopped on misses or at the row limit.
            endRow -= skips + 1;
            float lastRow = endRow;
            positions[2] = new kh5(values[0], lastRow);
            positions[3] = new kh5(values[1], lastRow);
        }
        // Spans under 10 rows, including the not-found case where endRow is center + 1, return all
        // nulls.
        if (endRow - center < 10) {
            Arrays.fill(positions, null);
        }
        return positions;
    }

    public static final String stripSuffix(String value, String suffix) {
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        // The suffix is removed only when a space precedes it, and the space goes too. Example:
        // "10 USD" with "USD" gives "10".
        if (StringsKt.contains(value, " " + suffix, false)) {
            String substring = value.substring(0, (value.length() - suffix.length()) - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return substring;
        }
        return value;
    }

    @Override
    public Object fetchValue() {
        // reading sr8.a makes sure sr8 is initialized first
        List loaded = sr8.a;
        return Integer.valueOf((int) rq9.q.a().c());
    }

    /**
     * Adds y times 4553 into x[0] and y into x[1], carrying into x[2]. y is read as unsigned, and
     * y == 0 goes straight to the negModulus check.
     */
    public static void multiplyScalar(int[] x, int y) {
        if (y != 0) {
            long carry = (y & 4294967295L) * (4553 & 4294967295L) + (x[0] & 4294967295L);
            x[0] = (int) carry;
            long carry2 = (carry >>> 32) + (y & 4294967295L) + (x[1] & 4294967295L);
            x[1] = (int) carry2;
            long sum2 = (carry2 >>> 32) + (x[2] & 4294967295L);
            x[2] = (int) sum2;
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
     * Folds a 12-word little-endian product into 6 words. Each high word hi6..hi11 is added back
     * as 4553 times itself at its position minus six, plus itself once at its position minus five.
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

        // What is left here is the carry out of z[5] plus hi11. It can exceed 32 bits, so it is
        // split into low and high and folded a second time into z[0..3].
        acc = (acc >>> 32) + hi11;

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

        // One final i2.N step runs if the second fold carried past z[3] and i2.k1 reports it, or
        // if z[5] is all ones and e00.u0 matches z against negModulus.
        if (((acc >>> 32) != 0 && i2.k1(6, 4, z) != 0) || ((z[5] == -1) && e00.u0(z, negModulus))) {
            i2.N(6, 4553, z);
        }
    }

    public static final PriceFormatter instanceTwo = new PriceFormatter();
    public static final PriceFormatter instanceThree = new PriceFormatter();

    public static final int[] patternA = {8, 1, 1, 1, 1, 1, 1, 3};

    public static final int[] patternB = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static final int[] shimmerAttrs;

    static {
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

    public static final int[] negModulus = {-4553, -2, -1, -1, -1, -1};

    public static final int[] rawConstantsA = {20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1};
    public static final int[] rawConstantsB = {-20729809, -9107, -2, -1, -1, -1, 9105, 2};

    public static final v03 holder = new v03();
}
