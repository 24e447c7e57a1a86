/*
 * Immutable holder tying a value to the DataDescriptor for its type and the WriteConfig that goes
 * with it; it performs no checks, so any field may be null.
 */
package com.walletconnect;

public final class ValueHolder<DataType> {
    public final DataDescriptor<DataType> descriptor;
    public final DataType value;
    public final WriteConfig config;

    public ValueHolder(DataDescriptor<DataType> descriptor, DataType value, WriteConfig config) {
        this.descriptor = descriptor;
        this.value = value;
        this.config = config;
    }
}
