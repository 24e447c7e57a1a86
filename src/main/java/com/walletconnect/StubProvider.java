/*
 * Implements MessageFieldInfo with every method throwing on call; throw null raises a
 * NullPointerException, so no value is ever returned.
 */
package com.walletconnect;

public final class StubProvider implements MessageFieldInfo {
    @Override // com.walletconnect.MessageFieldInfo
    public final int getFlags() {
        throw null;
    }

    @Override // com.walletconnect.MessageFieldInfo
    public final Schema getSchema() {
        throw null;
    }

    @Override // com.walletconnect.MessageFieldInfo
    public final boolean isProto2() {
        throw null;
    }
}
