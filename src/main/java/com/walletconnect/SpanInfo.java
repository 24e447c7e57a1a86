/*
 * Immutable record of a text span together with its start and end positions.
 */
package com.walletconnect;

public final class SpanInfo {

    public final int start;

    public final int end;

    public final TextSpan span;

    public SpanInfo(int i, int i2, TextSpan textSpan) {
        this.start = i;
        this.end = i2;
        this.span = textSpan;
    }
}
