/*
 * Immutable value holding six per-message-deflate settings: an enabled flag, optional client and
 * server max window bits, client and server no-context-takeover flags, and a flag for unknown
 * values. The no-argument constructor gives all flags false and both window-bit values null.
 * equals, hashCode and toString each cover all six fields.
 */
package com.walletconnect;

public final class WebSocketExtensions {
    public final boolean perMessageDeflate;
    /**
     * Null means no value was given; the same holds for serverMaxWindowBits.
     */
    public final Integer clientMaxWindowBits;
    public final boolean clientNoContextTakeover;
    public final Integer serverMaxWindowBits;
    public final boolean serverNoContextTakeover;
    public final boolean unknownValues;

    public WebSocketExtensions() {
        // The default: every flag off and both window-bit fields absent.
        this(false, null, false, null, false, false);
    }

    public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover, Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }

    @Override
    public final boolean equals(Object obj) {
        // The four booleans compare with ==, and the two nullable Integer fields through
        // Intrinsics.a.
        return this == obj || ((obj instanceof WebSocketExtensions) && this.perMessageDeflate == ((WebSocketExtensions) obj).perMessageDeflate && Intrinsics.a(this.clientMaxWindowBits, ((WebSocketExtensions) obj).clientMaxWindowBits) && this.clientNoContextTakeover == ((WebSocketExtensions) obj).clientNoContextTakeover && Intrinsics.a(this.serverMaxWindowBits, ((WebSocketExtensions) obj).serverMaxWindowBits) && this.serverNoContextTakeover == ((WebSocketExtensions) obj).serverNoContextTakeover && this.unknownValues == ((WebSocketExtensions) obj).unknownValues);
    }

    @Override
    public final int hashCode() {
        // Each boolean adds 1 or 0 and each null Integer adds 0, with a multiply by 31 after every
        // field but the last. The default instance hashes to 0, while perMessageDeflate alone
        // gives 31^5 = 28629151.
        int i = (this.perMessageDeflate ? 1 : 0) * 31;
        Integer num = this.clientMaxWindowBits;
        int iHashCode = (i + (num != null ? num.hashCode() : 0)) * 31;
        int i2 = (iHashCode + (this.clientNoContextTakeover ? 1 : 0)) * 31;
        Integer num2 = this.serverMaxWindowBits;
        int iHashCode2 = (i2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        int i3 = (iHashCode2 + (this.serverNoContextTakeover ? 1 : 0)) * 31;
        return i3 + (this.unknownValues ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order; null window bits print as "null".
        StringBuilder builder = new StringBuilder("WebSocketExtensions(perMessageDeflate=");
        builder.append(this.perMessageDeflate);
        builder.append(", clientMaxWindowBits=");
        builder.append(this.clientMaxWindowBits);
        builder.append(", clientNoContextTakeover=");
        builder.append(this.clientNoContextTakeover);
        builder.append(", serverMaxWindowBits=");
        builder.append(this.serverMaxWindowBits);
        builder.append(", serverNoContextTakeover=");
        builder.append(this.serverNoContextTakeover);
        builder.append(", unknownValues=");
        builder.append(this.unknownValues);
        builder.append(')');
        return builder.toString();
    }
}
