/*
 * Builds a composite message-info factory from two factories: the default one first, then one
 * found by reflection. The second is looked up as the protobuf library's
 * DescriptorMessageInfoFactory and taken from its static getInstance. If that lookup or call
 * throws for any reason, such as the class being absent, the shared empty factory is used instead.
 */
package com.walletconnect;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageSchemaRegistry {

    public static final EmptyMessageInfoFactory EMPTY_FACTORY = new EmptyMessageInfoFactory();

    public final CompositeMessageInfoFactory factory;

    public MessageSchemaRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = DefaultMessageInfoFactory.INSTANCE;
        MessageInfoFactory descriptorFactory;
        try {
            descriptorFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception ignored) {
            descriptorFactory = EMPTY_FACTORY;
        }
        factories[1] = descriptorFactory;
        this.factory = new CompositeMessageInfoFactory(factories);
        Charset charset = ProtoInternal.CHARSET;
    }
}
