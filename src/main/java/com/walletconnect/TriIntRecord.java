/*
 * Record holding three ints, serialized into fixed slots of the base record's byte array.
 */
package com.walletconnect;

public final class TriIntRecord extends BaseRecord {

    public final int first;
    public final int second;
    public final int third;


    public TriIntRecord(Builder builder) {
        super(builder);
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
    }

    @Override
    public final byte[] toBytes() {
        byte[] convert = super.toBytes();
        // The three ints go at offsets 16, 20 and 24 of the array from super.toBytes, in field
        // order, so that array must be long enough to hold them.
        ByteUtils.writeInt(convert, this.first, 16);
        ByteUtils.writeInt(convert, this.second, 20);
        ByteUtils.writeInt(convert, this.third, 24);
        return convert;
    }

    public static final class Builder extends BaseRecord.Builder {
        /**
         * Fields left unset stay 0, and the record constructor copies whatever the builder holds
         * at that moment.
         */
        public int first = 0;
        public int second = 0;
        public int third = 0;

        public Builder() {
            super(1);
        }

        @Override
        public final BaseRecord.Builder self() {
            return this;
        }
    }
}
