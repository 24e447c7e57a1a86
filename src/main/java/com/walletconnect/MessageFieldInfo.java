/*
 * Describes a message type through its schema, a proto2 flag and an int of flags.
 */
package com.walletconnect;

public interface MessageFieldInfo {
    Schema getSchema();
    boolean isProto2();
    int getFlags();
}
