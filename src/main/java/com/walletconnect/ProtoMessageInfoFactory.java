/*
 * Supplies message metadata for protobuf-lite generated classes through the shared INSTANCE.
 * isMessageType reports whether a class is supported, and messageInfoFor builds the info by asking
 * the class's default instance for it.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class ProtoMessageInfoFactory implements MessageInfoProvider {
    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

    @Override
    public final boolean isMessageType(Class<?> messageType) {
        return GeneratedMessageLite.class.isAssignableFrom(messageType);
    }

    @Override
    public final SerializedKeyHolder messageInfoFor(Class<?> messageType) {
        // An unsupported class fails at once with IllegalArgumentException, and any failure while
        // building the info is rethrown as a RuntimeException that names the class.
        if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        }
        try {
            return (SerializedKeyHolder) GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class))
                    .dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
        }
    }
}
