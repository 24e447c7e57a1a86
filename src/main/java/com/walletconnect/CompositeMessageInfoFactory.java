/*
 * Chooses a message-info factory by asking each delegate in turn whether it supports a class. The
 * first delegate that says yes answers.
 */
package com.walletconnect;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {

    public final MessageInfoFactory[] factories;

    /**
     * The array must hold at least two factories, because both methods index positions 0 and 1
     * directly.
     */
    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    // Only the first two factories are consulted.
    @Override
    public MessageFieldInfo messageInfoFor(Class clazz) {
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = this.factories[i];
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }
        // This is reached when neither of the two consulted factories supports the class.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }

    @Override
    public boolean isSupported(Class clazz) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }
}
