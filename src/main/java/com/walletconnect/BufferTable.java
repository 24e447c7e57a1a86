/*
 * Reads 16-bit table fields from a ByteBuffer and yields 0 for any vtable offset at or past
 * vtableLength; each construction first creates the shared DefaultInstanceHolder instance if it is
 * still null.
 */
package com.walletconnect;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer buffer;
    public int vtableLength;
    public int tableOffset;
    public int index;
    public BufferTable() {
        if (DefaultInstanceHolder.instance == null) {
            DefaultInstanceHolder.instance = new DefaultInstanceHolder();
        }
    }

    public final int readShortField(int vtableOffset) {
        return vtableOffset < this.vtableLength ? buffer.getShort(tableOffset + vtableOffset) : 0;
    }
}
