/*
 * Hand-written EventPayload annotation value carrying a field tag and an integer encoding setting.
 * Its equality, hashing and text form are built from just those two values.
 */
package com.walletconnect;

public final class ProtobufTagAnnotation implements EventPayload {
    public final int tag;
    public final ConfigLevel intEncoding;

    public ProtobufTagAnnotation(int i, ConfigLevel configLevel) {
        this.tag = i;
        this.intEncoding = configLevel;
    }

    @Override
    public final Class annotationType() {
        return EventPayload.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal when both tag and intEncoding match; after the interface check,
        // the other object is cast to this class.
        return (obj instanceof EventPayload) && this.tag == ((ProtobufTagAnnotation) ((EventPayload) obj)).tag && this.intEncoding.equals(((ProtobufTagAnnotation) ((EventPayload) obj)).intEncoding);
    }

    @Override
    public final int hashCode() {
        return (this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ')';
    }
}
