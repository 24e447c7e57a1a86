/*
 * A Response3 of String whose getProtocolVersion returns that result unchanged.
 */
package com.walletconnect;

public final class ProtocolVersionResult extends Response3<String> {
    public String getProtocolVersion() {
        return getResult();
    }
}
