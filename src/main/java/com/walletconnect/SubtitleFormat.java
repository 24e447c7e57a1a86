/*
 * Records which comma-separated column of a subtitle "Format:" line holds the start, end, style
 * and text values, along with the total column count.
 */
package com.walletconnect;

import android.text.TextUtils;

public final class SubtitleFormat {
    public final int startIndex;
    public final int endIndex;
    /**
     * -1 when the line has no style column; the other three indices are always set, because parse
     * returns null in those cases.
     */
    public final int styleIndex;
    public final int textIndex;
    public final int fieldCount;

    public SubtitleFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    /* Parses a "Format:" line; returns null when start, end or text is missing. */
    public static SubtitleFormat parse(String str) {
        Checks.checkArgument(str.startsWith("Format:"));
        // Taking the substring from index 7 drops the seven characters of "Format:" before the
        // columns are split.
        String[] split = TextUtils.split(str.substring(7), ",");
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        for (int i = 0; i < split.length; i++) {
            // Names are trimmed and lower-cased before matching, so " Start" matches; for example,
            // "Format: Start, End, Text" gives start 0, end 1, style -1, text 2 and fieldCount 3.
            // Unknown names are ignored but still counted, and a repeated name keeps its last
            // index.
            String lowerCase = AmountUtils.toLowerCase(split[i].trim());
            lowerCase.getClass();
            switch (lowerCase) {
                case "end":
                    end = i;
                    break;
                case "text":
                    text = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
                    break;
                default:
                    break;
            }
        }
        if (start != -1 && end != -1 && text != -1) {
            return new SubtitleFormat(start, end, style, text, split.length);
        }
        return null;
    }
}
