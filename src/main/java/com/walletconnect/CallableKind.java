package com.walletconnect;

/**
 * A representation of the kind of a callable declaration.
 */
public enum CallableKind
        implements ProtoInternal.NumberedEnum {
    /**
     * Each constant carries a fixed number, so reordering the constants does not change getValue.
     */
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    public final int value;

    CallableKind(final int n2) {
        this.value = n2;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
