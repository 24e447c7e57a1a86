/*
 * Decodes one image row as a Code 93 barcode. decodeRow first slides a six-run window along the
 * row's alternating bar and space runs until patternToInt yields the '*' pattern. It then reads
 * six-run characters one by one, mapping each pattern through CHARACTER_ENCODINGS to the ALPHABET
 * entry at the same index, until a second '*' appears. Finally it verifies the two trailing check
 * characters with checkChecksumDigit, drops them, expands the a–d shift pairs into full ASCII, and
 * returns the text with two endpoints at the middles of the start and stop patterns.
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends LinearBarcodeReader {
    /**
     * Position k here pairs with CHARACTER_ENCODINGS[k], and the checksum uses each character's
     * index as its value, so '0'..'9' count 0..9, 'A' counts 10 and '*' sits at 47.
     */
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*";
    public static final char[] ALPHABET = ALPHABET_STRING.toCharArray();
    /**
     * Parallel to ALPHABET: decodeRow finds a pattern's index here by linear search and emits
     * ALPHABET at that index, so both arrays must keep 48 entries in the same order.
     */
    public static final int[] CHARACTER_ENCODINGS = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Entry 47, the pattern of '*', which marks both the start and the stop of a symbol.
     */
    public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    /**
     * Reused by every decodeRow call and reset at its start, so one instance can decode only one
     * row at a time.
     */
    public final StringBuilder resultBuilder = new StringBuilder(20);
    /**
     * Six run widths, bar first; the start search and the character loop share it, and each clears
     * it before use.
     */
    public final int[] counters = new int[6];

    // Weighted modulo-47 check of the character at position i against everything before it.
    public static void checkChecksumDigit(StringBuilder sb, int i, int i2) throws BarcodeChecksumException {
        // Sum of each character's index times its weight; weights count up from 1, starting at the
        // character just before i and walking left.
        int i3 = 0;
        int i4 = 1;
        for (int i5 = i - 1; i5 >= 0; i5--) {
            i3 += ALPHABET_STRING.indexOf(sb.charAt(i5)) * i4;
            i4++;
            // The weight wraps back to 1 after passing i2 (20 for the first check character, 15
            // for the second). Example: checking "ABV" at i=2 with i2=20 gives 'B'(11)×1 +
            // 'A'(10)×2 = 31, and ALPHABET[31] is 'V', so it passes.
            if (i4 > i2) {
                i4 = 1;
            }
        }
        // Any mismatch rejects the whole row.
        if (sb.charAt(i) != ALPHABET[i3 % 47]) {
            throw BarcodeChecksumException.getInstance();
        }
    }

    // Turns six bar/space widths into a 9-module bit pattern, or -1 if a width is out of range.
    public static int patternToInt(int[] iArr) {
        // Total width of the six runs, used to scale each run to a 9-module symbol.
        int i = 0;
        for (int i2 : iArr) {
            i += i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < iArr.length; i4++) {
            // Example: widths {2,2,4,2,2,6} sum to 18, so they scale to 1,1,2,1,1,3 modules and
            // build 1 0 11 0 1 000 = binary 101101000 = 360.
            int round = Math.round((iArr[i4] * 9.0f) / i);
            if (round >= 1 && round <= 4) {
                // Even indexes are bars and shift in 1 bits, odd indexes are spaces and shift in 0
                // bits, so the result reads the modules left to right.
                if ((i4 & 1) == 0) {
                    for (int i5 = 0; i5 < round; i5++) {
                        i3 = (i3 << 1) | 1;
                    }
                } else {
                    i3 <<= round;
                }
            } else {
                // A run that rounds to 0 or to more than 4 modules cannot belong to a character; a
                // width sum of zero also lands here, since 0/0 is NaN and Math.round(NaN) is 0.
                return -1;
            }
        }
        return i3;
    }

    @Override // com.walletconnect.LinearBarcodeReader
    public final DecodeResult decodeRow(int i, ElementData elementData, Map<DecodeHintKey, ?> map) throws BarcodeNotFoundException, BarcodeFormatException, BarcodeChecksumException {
        // end is the row width; scanning past it without finding a start pattern throws
        // BarcodeNotFoundException.
        int end = elementData.size;
        // Scanning begins at the first set element, taken as the first bar; i3 tracks where the
        // current six-run window starts.
        int f = elementData.getNextSet(0);
        Arrays.fill(this.counters, 0);
        int[] iArr = this.counters;
        int length2 = iArr.length;
        int i3 = f;
        int i4 = 0;
        // z3 is the colour of the run being counted: false counts set elements (bars), true counts
        // unset ones.
        boolean z3 = false;
        // Look for the start pattern
        while (true) {
            if (f < end) {
                // Same colour as the current run widens it; otherwise a run has just ended.
                if (elementData.get(f) != z3) {
                    iArr[i4] = iArr[i4] + 1;
                } else {
                    if (i4 == length2 - 1) {
                        // The window is full; if it spells '*', f already points at the first
                        // element after the start pattern.
                        if (patternToInt(iArr) == ASTERISK_ENCODING) {
                            break;
                        }
                        // Not '*': drop the first bar and space, move the window start past them
                        // and shift the other four runs down, so the search advances two runs at a
                        // time and keeps bar-first alignment.
                        i3 += iArr[0] + iArr[1];
                        int i5 = i4 - 1;
                        System.arraycopy(iArr, 2, iArr, 0, i5);
                        iArr[i5] = 0;
                        iArr[i4] = 0;
                        i4--;
                    } else {
                        i4++;
                    }
                    // The element that ended the previous run opens the next one with width 1, in
                    // the opposite colour.
                    iArr[i4] = 1;
                    z3 = !z3;
                }
                f++;
            } else {
                throw BarcodeNotFoundException.getInstance();
            }
        }
        // Start pattern bounds {first element, one past last}, later used for the left result
        // point.
        int[] iArr2 = {i3, f};
        // Skips any gap after the start pattern so the first character begins on a bar.
        int f2 = elementData.getNextSet(f);
        int i6 = elementData.size;
        int[] iArr3 = this.counters;
        Arrays.fill(iArr3, 0);
        StringBuilder sb = this.resultBuilder;
        sb.setLength(0);
        while (true) {
            // Fills the six counters with the run widths that begin at f2.
            LinearBarcodeReader.recordPattern(f2, elementData, iArr3);
            int patternToInt = patternToInt(iArr3);
            if (patternToInt >= 0) {
                int i7 = 0;
                // A valid module pattern that matches no character also ends the attempt.
                while (true) {
                    int[] iArr4 = CHARACTER_ENCODINGS;
                    if (i7 >= iArr4.length) {
                        throw BarcodeNotFoundException.getInstance();
                    }
                    if (iArr4[i7] == patternToInt) {
                        char c = ALPHABET[i7];
                        sb.append(c);
                        int length3 = iArr3.length;
                        // i8 is f2 plus the six widths, the first element after this character;
                        // getNextSet then moves on to the next bar.
                        int i8 = f2;
                        for (int i9 = 0; i9 < length3; i9++) {
                            i8 += iArr3[i9];
                        }
                        int f3 = elementData.getNextSet(i8);
                        if (c == '*') {
                            // The stop '*' is not part of the text; i10 keeps its width for the
                            // right endpoint.
                            sb.deleteCharAt(sb.length() - 1);
                            int length4 = iArr3.length;
                            int i10 = 0;
                            for (int i11 = 0; i11 < length4; i11++) {
                                i10 += iArr3[i11];
                            }
                            // The stop pattern must be followed by a set element inside the row;
                            // reaching the row end or a space there rejects the row.
                            if (f3 != i6 && elementData.get(f3)) {
                                // Fewer than two characters leaves no room for both check
                                // characters.
                                if (sb.length() >= 2) {
                                    int length5 = sb.length();
                                    // The first check character is weighted over the data with
                                    // weights up to 20, and the second over the data plus the
                                    // first check character with weights up to 15, so they are
                                    // checked in this order before both are removed.
                                    checkChecksumDigit(sb, length5 - 2, 20);
                                    checkChecksumDigit(sb, length5 - 1, 15);
                                    sb.setLength(sb.length() - 2);
                                    int length6 = sb.length();
                                    StringBuilder sb2 = new StringBuilder(length6);
                                    int i12 = 0;
                                    // Resolve the shift characters a-d into full ASCII
                                    while (i12 < length6) {
                                        char charAt = sb.charAt(i12);
                                        // A shift letter consumes the next character too and the
                                        // pair becomes one output char; a shift as the last
                                        // character throws BarcodeFormatException.
                                        if (charAt >= 'a' && charAt <= 'd') {
                                            if (i12 < length6 - 1) {
                                                i12++;
                                                char charAt2 = sb.charAt(i12);
                                                switch (charAt) {
                                                    case 'a':
                                                        if (charAt2 >= 'A' && charAt2 <= 'Z') {
                                                            // 'a' with A..Z gives codes 1..26, e.g. "aM" gives
                                                            // 77 − 64 = 13.
                                                            charAt = (char) (charAt2 - '@');
                                                            break;
                                                        } else {
                                                            throw BarcodeFormatException.getInstance();
                                                        }
                                                    case 'b':
                                                        if (charAt2 >= 'A' && charAt2 <= 'E') {
                                                            // 'b' maps A..E to 27..31, F..J to 59..63, K..O to
                                                            // 91..95, P..T to 123..127, U to 0, V to '@', W to
                                                            // '`' and X..Z to 127; e.g. "bF" gives 70 − 11 = 59,
                                                            // ';'.
                                                            charAt = (char) (charAt2 - '&');
                                                        } else if (charAt2 >= 'F' && charAt2 <= 'J') {
                                                            charAt = (char) (charAt2 - 11);
                                                        } else if (charAt2 >= 'K' && charAt2 <= 'O') {
                                                            charAt = (char) (charAt2 + 16);
                                                        } else if (charAt2 >= 'P' && charAt2 <= 'T') {
                                                            charAt = (char) (charAt2 + 43);
                                                        } else if (charAt2 == 'U') {
                                                            charAt = 0;
                                                        } else if (charAt2 == 'V') {
                                                            charAt = '@';
                                                        } else if (charAt2 == 'W') {
                                                            charAt = '`';
                                                        } else if (charAt2 >= 'X' && charAt2 <= 'Z') {
                                                            charAt = 127;
                                                        } else {
                                                            throw BarcodeFormatException.getInstance();
                                                        }
                                                        break;
                                                    case 'c':
                                                        if (charAt2 >= 'A' && charAt2 <= 'O') {
                                                            // 'c' maps A..O to 33..47 ('!'..'/') and Z to ':'.
                                                            charAt = (char) (charAt2 - ' ');
                                                        } else if (charAt2 == 'Z') {
                                                            charAt = ':';
                                                        } else {
                                                            throw BarcodeFormatException.getInstance();
                                                        }
                                                        break;
                                                    case 'd':
                                                        if (charAt2 >= 'A' && charAt2 <= 'Z') {
                                                            // 'd' maps A..Z to lowercase, e.g. "dH" gives 'h'.
                                                            charAt = (char) (charAt2 + ' ');
                                                        } else {
                                                            throw BarcodeFormatException.getInstance();
                                                        }
                                                        break;
                                                    default:
                                                        charAt = 0;
                                                        break;
                                                }
                                            } else {
                                                throw BarcodeFormatException.getInstance();
                                            }
                                        }
                                        // Characters outside a..d pass through unchanged.
                                        sb2.append(charAt);
                                        i12++;
                                    }
                                    String sb3 = sb2.toString();
                                    // The left point is the middle of the start pattern; the right
                                    // point uses f2, still the start of the stop pattern, plus
                                    // half its width; both sit at y = i, the row number.
                                    float f4 = (iArr2[1] + iArr2[0]) / 2.0f;
                                    float f5 = i;
                                    float f6 = f2 + (i10 / 2.0f);
                                    BarcodePoint[] points = {new BarcodePoint(f4, f5), new BarcodePoint(f6, f5)};
                                    BarcodeType barcodeType = BarcodeType.CODE_93;
                                    DecodeResult result = new DecodeResult(sb3, null, points, barcodeType);
                                    // Tags the result with the symbology identifier "]G0".
                                    result.putMetadata(DecodeMetadataKey.SYMBOLOGY_IDENTIFIER, "]G" + 0);
                                    return result;
                                }
                                throw BarcodeNotFoundException.getInstance();
                            }
                            throw BarcodeNotFoundException.getInstance();
                        }
                        // Advance to the next character's first bar.
                        f2 = f3;
                        break;
                    } else {
                        i7++;
                    }
                }
            } else {
                throw BarcodeNotFoundException.getInstance();
            }
        }
    }
}
