/*
 * Declares an empty, cloneable builder base whose type parameters tie a message type to its own
 * builder subtype.
 */
package com.walletconnect;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.measurement.c0<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements Cloneable, MeasurementInterface {
}
