/*
 * Record with two extra int fields, set through its Builder where both default to 0, that
 * serializes by extending the byte array from BaseRecord.toBytes.
 */
package com.walletconnect;

public final class ExtendedBox extends BaseRecord {
    public final int fieldAt20;
    public final int fieldAt24;

    public static final class Builder extends BaseRecord.Builder {
        public int fieldAt20;
        public int fieldAt24;

        public Builder() {
            super(2);
            this.fieldAt20 = 0;
            this.fieldAt24 = 0;
        }

        @Override // com.walletconnect.BaseRecord.Builder
        public final BaseRecord.Builder asBaseBuilder() {
            return this;
        }

        public final BaseRecord build() {
            return new ExtendedBox(this);
        }
    }

    public ExtendedBox(Builder builder) {
        super(builder);
        this.fieldAt20 = builder.fieldAt20;
        this.fieldAt24 = builder.fieldAt24;
    }

    @Override // com.walletconnect.BaseRecord
    public final byte[] toBytes() {
        // Starts from the base bytes, then writes 0 at offset 16 and the two fields at offsets 20
        // and 24.
        byte[] bytes = super.toBytes();
        ByteUtils.writeInt(bytes, 0, 16);
        ByteUtils.writeInt(bytes, this.fieldAt20, 20);
        ByteUtils.writeInt(bytes, this.fieldAt24, 24);
        return bytes;
    }
}
