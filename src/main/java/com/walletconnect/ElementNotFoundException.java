/*
 * Unchecked exception whose message names the missing element and lists, via Arrays.toString, the
 * names looked for and the names actually found.
 */
package com.walletconnect;

import java.util.Arrays;

public final class ElementNotFoundException extends RuntimeException {
    public ElementNotFoundException(String str, String[] strArr, String[] strArr2) {
        super(CodecHelpers.appendBoth(ArgChecks.newBuilder("Could not find '", str, "'. Looked for: ").append(Arrays.toString(strArr)).append(", but only found: "), Arrays.toString(strArr2), "."));
    }
}
