/*
 * A shared encoder that writes a MessagingEventWrapper's extension into the EncoderContext under
 * the field key named messagingClientEventExtension.
 */
package com.walletconnect;

import java.io.IOException;

public final class MessagingClientEventExtensionEncoder implements Encoder2 {
    public static final MessagingClientEventExtensionEncoder instance;
    public static final FieldKey EXTENSION_KEY;

    static {
        MessagingClientEventExtensionEncoder messagingClientEventExtensionEncoder = new MessagingClientEventExtensionEncoder();
        instance = messagingClientEventExtensionEncoder;
        // The instance and the key are created once when the class loads and are reused by every
        // encode call.
        EXTENSION_KEY = FieldKey.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException if either argument has another type.
        MessagingEventWrapper wrapper = (MessagingEventWrapper) obj;
        ((EncoderContext) obj2).add(EXTENSION_KEY, wrapper.getExtension());
    }
}
