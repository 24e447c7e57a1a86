/*
 * Writes a line break and then two spaces per nesting level into JSON output. The spaces come from
 * a fixed 32-character buffer, so deep levels are written in full-buffer chunks.
 */
package com.walletconnect;

public final class IndentingPrinter extends PrettyFormatter.LineIndenter {
    public static final IndentingPrinter NEWLINE_INDENTER;
    public final int indentWidth = 2;
    public final char[] indentChars;
    public final String newline;

    static {
        String str = "\n";
        try {
            // If reading the property throws, the default "\n" is kept.
            str = System.getProperty("line.separator");
        } catch (Throwable unused) {
        }
        NEWLINE_INDENTER = new IndentingPrinter(str);
    }

    public IndentingPrinter(String str) {
        char[] cArr = new char[32];
        int i = 0;
        // Sixteen two-space copies fill all 32 slots of the buffer with spaces.
        for (int i2 = 0; i2 < 16; i2++) {
            "  ".getChars(0, 2, cArr, i);
            i += 2;
        }
        this.indentChars = cArr;
        this.newline = str;
    }

    @Override
    public final void writeIndent(JsonOutput output, int i) {
        output.writeRawText(this.newline);
        // Level 0 or below writes only the line break.
        if (i > 0) {
            int i2 = i * this.indentWidth;
            // Example: level 20 needs 40 characters, so one full chunk of 32 is written, then a
            // final 8.
            while (true) {
                char[] cArr = this.indentChars;
                if (i2 <= cArr.length) {
                    output.writeRawChars(cArr, i2);
                    return;
                }
                output.writeRawChars(cArr, cArr.length);
                i2 -= cArr.length;
            }
        }
    }
}
