/*
 * Provider2 that reads the owner's value field on each get call, so it sees later changes.
 */
package com.walletconnect;

public final class FieldProvider implements Provider2 {
    public final MessageHandler owner;

    public FieldProvider(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return owner.value;
    }
}
