/*
 * Defines four fixed levels, each pairing an id with a multiplier, a polynomial and the shared
 * DEFAULT encoder, plus a lookup from id to level. Every level has a bitWidth of 32, whatever the
 * constructor arguments are.
 */
package com.walletconnect;

import java.util.HashMap;

public final class SecurityLevel {
    public final int id;
    public final int bitWidth;
    public final int multiplier;
    public final int polynomial;
    public final Encoder table;
    public final static SecurityLevel SMALL = new SecurityLevel(1, 1, 0x109, EncoderConstants.DEFAULT);
    public final static SecurityLevel MEDIUM = new SecurityLevel(2, 2, 0x85, EncoderConstants.DEFAULT);
    public final static SecurityLevel LARGE = new SecurityLevel(3, 4, 0x43, EncoderConstants.DEFAULT);
    /**
     * The multipliers double from one level to the next: 1, 2, 4 and 8 for ids 1 to 4.
     */
    public final static SecurityLevel XLARGE = new SecurityLevel(4, 8, 0x22, EncoderConstants.DEFAULT);

    /**
     * BY_ID is declared after the four constants, and static fields initialize in textual order,
     * so the map is filled with non-null levels. Looking up an id outside 1 to 4 returns null.
     */
    public final static HashMap<Integer, SecurityLevel> BY_ID = new HashMap<Integer, SecurityLevel>() {{
        put(SMALL.id, SMALL);
        put(MEDIUM.id, MEDIUM);
        put(LARGE.id, LARGE);
        put(XLARGE.id, XLARGE);
    }};

    public SecurityLevel(int id, int multiplier, int polynomial, Encoder table) {
        this.id = id;
        this.bitWidth = 32;
        this.multiplier = multiplier;
        this.polynomial = polynomial;
        this.table = table;
    }
}
