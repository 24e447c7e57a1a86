/*
 * Cloneable abstract builder base, generic over its message type and its own subtype, with no
 * members.
 */
package com.walletconnect;

public abstract class MessageBuilderBase<MessageType extends com.google.android.gms.internal.auth.a<MessageType, BuilderType>, BuilderType extends MessageBuilderBase<MessageType, BuilderType>> implements Cloneable, MessageBuilder {
}
