/*
 * Decodes one scanned row as a Code 39 barcode. decodeRow slides a window of nine run widths along
 * the row until it matches the start character with the required stretch before it. It then reads
 * nine-run characters with recordPattern until the stop character, checks the trailing space and
 * an optional mod-43 check digit, and returns the text with its left and right x positions.
 * toWideBarMask turns each nine-run window into a bit mask, which is looked up in
 * CHARACTER_ENCODINGS; the match's index picks the character in ALPHABET_STRING. counters and
 * decodedChars are reused across calls, so one instance must not decode two rows at once.
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.Map;

public final class Code39RowReader extends RowBarcodeReader {
    public static final int[] CHARACTER_ENCODINGS = {0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025,
            0x124, 0x064, 0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C,
            0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016,
            0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x0A8, 0x0A2, 0x08A,
            0x02A};
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    /**
     * When true, the last decoded character is verified as the mod-43 check digit and then removed
     * from the result.
     */
    public final boolean usingCheckDigit;

    /**
     * Reused buffer that is cleared at the start of each decodeRow.
     */
    public final StringBuilder decodedChars;

    /**
     * Widths of the nine alternating runs, starting with a dark one, for the character being
     * matched.
     */
    public final int[] counters;

    public Code39RowReader(boolean usingCheckDigit) {
        this.usingCheckDigit = usingCheckDigit;
        decodedChars = new StringBuilder(20);
        counters = new int[9];
    }

    // Returns a mask of the wide elements, or -1 unless exactly three elements are wide.
    public static int toWideBarMask(int[] count) {
        int length = count.length;
        // i is the threshold from the previous pass. Each pass takes as minCount the smallest
        // width above it, so the threshold rises until three or fewer elements exceed it.
        int i = 0;
        int minCount = Integer.MAX_VALUE;
        do {
            for (int counter : count) {
                if (counter < minCount && counter > i) {
                    minCount = counter;
                }
            }
            int mask = 0;
            int barsFound = 0;
            int barThicknessSum = 0;
            for (int pos = 0; pos < length; pos++) {
                int counter = count[pos];
                if (counter > minCount) {
                    // The first element maps to the highest bit: with nine elements, wide elements
                    // at positions 2, 5 and 6 set bits 6, 3 and 2.
                    mask |= 1 << (length - 1 - pos);
                    barsFound++;
                    barThicknessSum += counter;
                }
            }
            if (barsFound == 3) {
                for (int pos = 0; pos < length && barsFound > 0; pos++) {
                    int counter = count[pos];
                    if (counter > minCount) {
                        barsFound--;
                        // A single wide element taking half or more of the wide total is rejected.
                        // For example, wide widths 2, 2 and 6 sum to 10, and 6*2 >= 10 rejects.
                        if (counter * 2 >= barThicknessSum) {
                            return -1;
                        }
                    }
                }
                return mask;
            }
            // With fewer than three wide elements, raising the threshold further cannot help. With
            // more than three, the loop raises the threshold and tries again.
            if (barsFound <= 3) {
                return -1;
            }
            i = minCount;
            minCount = Integer.MAX_VALUE;
        } while (true);
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber,
                 BitRow row,
                 Map<DecodeHint, ?> hints)
            throws BarcodeNotFoundException, BarcodeChecksumException {

        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder result = decodedChars;
        result.setLength(0);

        int end = row.size;
        // Scanning starts at the first set module, so the leading unset part of the row is
        // skipped.
        int rowOffset = row.getNextSet(0);

        int counterPosition = 0;
        int patternStart = rowOffset;
        boolean isWhite = false;
        int patternLength = counters.length;

        for (int i = rowOffset; i < end; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // The window is tested as a start character only once all nine counters are
                // filled.
                if (counterPosition == patternLength - 1) {
                    // 0x94 is the mask of the '*' start/stop character
                    if (toWideBarMask(counters) == 0x94) {
                        // The row.isRange check covers the stretch before the pattern, half the
                        // pattern's width long and clipped at 0; it must pass before decoding
                        // begins.
                        if (row.isRange(Math.max(0, patternStart - (i - patternStart) / 2), patternStart)) {
                            // Keeps the start character's x range for the left result point.
                            int[] start = {patternStart, i};

                            int nextStart = patternStart;
                            patternStart = row.getNextSet(i);
                            end = row.size;

                            char decodedChar;
                            int lastStart;
                            do {

                                // Each character is measured afresh from patternStart, overwriting
                                // counters.
                                RowBarcodeReader.recordPattern(patternStart, row, counters);

                                int pattern = toWideBarMask(counters);
                                if (pattern < 0) {
                                    throw BarcodeNotFoundException.getInstance();
                                }

                                decodedChar = '*';

                                for (int index = 0; index < CHARACTER_ENCODINGS.length; index++) {
                                    if (CHARACTER_ENCODINGS[index] == pattern) {
                                        decodedChar = ALPHABET_STRING.charAt(index);
                                        break;
                                    }
                                }
                                // A mask with no table match leaves '*', which is accepted only
                                // for the stop pattern itself; any other unknown mask aborts.
                                if (decodedChar == '*' && pattern != 0x94) {
                                    throw BarcodeNotFoundException.getInstance();
                                }
                                result.append(decodedChar);

                                nextStart = patternStart;
                                int patternEnd = patternStart;
                                for (int counter : counters) {
                                    patternEnd += counter;
                                }
                                // The next character starts at the next set module after this
                                // one's nine runs, skipping the gap between characters.
                                lastStart = row.getNextSet(patternEnd);
                                patternStart = lastStart;
                            } while (decodedChar != '*');
                            // Drops the trailing '*' that the last iteration appended.
                            result.setLength(result.length() - 1);

                            int lastPatternSize = 0;
                            for (int counter : counters) {
                                lastPatternSize += counter;
                            }
                            // Unless the stop character ends at the row's end, the space after it
                            // must be at least half its width. For example, a 40-module stop needs
                            // lastStart - nextStart - 40 >= 20.
                            if (lastStart != end &&
                                    (lastStart - nextStart - lastPatternSize) * 2 < lastPatternSize) {
                                throw BarcodeNotFoundException.getInstance();
                            }

                            if (usingCheckDigit) {
                                int max = result.length() - 1;
                                int total = 0;
                                // Sums the alphabet index of each data character, and the last
                                // character must equal that total mod 43. For example, "AB" has
                                // indexes 10 and 11, summing to 21, so the check character must be
                                // 'L'.
                                for (int i2 = 0; i2 < max; i2++) {
                                    total += ALPHABET_STRING.indexOf(result.charAt(i2));
                                }
                                if (result.charAt(max) != ALPHABET_STRING.charAt(total % 43)) {
                                    throw BarcodeChecksumException.getInstance();
                                }
                                result.setLength(max);
                            }

                            // An empty result, after removing start, stop and any check digit,
                            // counts as no barcode.
                            if (result.length() == 0) {
                                throw BarcodeNotFoundException.getInstance();
                            }

                            String resultString = result.toString();

                            // left is the midpoint of the start pattern; right is the midpoint of
                            // the stop pattern, nextStart plus half its width.
                            float left = (start[1] + start[0]) / 2.0f;
                            float right = nextStart + lastPatternSize / 2.0f;
                            DecodeResult decodeResult = new DecodeResult(
                                    resultString,
                                    null,
                                    new BarcodePoint[] { new BarcodePoint(left, rowNumber), new BarcodePoint(right, rowNumber) },
                                    SymbologyFormat.CODE_39);
                            decodeResult.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, "]A0");
                            return decodeResult;
                        }
                    }
                    // With no match, the window slides by one dark/light pair: counters shift left
                    // by two and the last two slots are zeroed, so the new run fills slot 7.
                    patternStart += counters[0] + counters[1];
                    int length = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, length);
                    counters[length] = 0;
                    counters[counterPosition] = 0;
                    counterPosition = length;
                } else {
                    counterPosition++;
                }
                // The new run starts with the current module already counted.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Reached when the row ends without a complete start-to-stop sequence.
        throw BarcodeNotFoundException.getInstance();
    }
}
