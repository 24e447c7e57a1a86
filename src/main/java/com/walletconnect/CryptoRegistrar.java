/*
 * Registers MAC support in shared registries: the MacPrimitiveWrapper and
 * ChunkedMacPrimitiveWrapper wrappers, a MacKeyManager, the MacProtoSerialization parameter and
 * key serializers and parsers, and MacKeyManager's primitive constructor. It then registers the
 * matching CmacKeyManager set unless FipsUtil.useOnlyFips() is true. The static initializer calls
 * register() when the class is initialized, so loading the class is enough to perform the
 * registration.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

/**
 * Registers primitive wrappers, key managers and their serializations; the second key manager
 * is only registered when {@link FipsUtil#useOnlyFips()} is false.
 */
public final class CryptoRegistrar {
    static {
        new MacKeyManager();
        int fieldNumber = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            register();
        }
        catch (GeneralSecurityException e) {
            // A checked exception cannot leave a static initializer, so a failed register() is
            // rethrown as ExceptionInInitializerError and the class fails to initialize.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void register() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(MacPrimitiveWrapper.WRAPPER);
        KeyRegistry.registerWrapper(ChunkedMacPrimitiveWrapper.WRAPPER);
        KeyRegistry.registerKeyManager(new MacKeyManager(), true);
        ParametersSerializer serializer = MacProtoSerialization.PARAMETERS_SERIALIZER;
        SerializationRegistry b = SerializationRegistry.GLOBAL;
        b.registerParametersSerializer(MacProtoSerialization.PARAMETERS_SERIALIZER);
        b.registerParametersParser(MacProtoSerialization.PARAMETERS_PARSER);
        b.registerKeySerializer(MacProtoSerialization.KEY_SERIALIZER);
        b.registerKeyParser(MacProtoSerialization.KEY_PARSER);
        PrimitiveRegistry primitives = PrimitiveRegistry.GLOBAL;
        primitives.registerPrimitiveConstructor(MacKeyManager.PRIMITIVE_CONSTRUCTOR);
        // In FIPS-only mode the method stops here, after the Mac entries are added and before any
        // Cmac entry.
        if (FipsUtil.useOnlyFips()) {
            return;
        }
        KeyRegistry.registerKeyManager(new CmacKeyManager(), true);
        b.registerParametersSerializer(CmacProtoSerialization.PARAMETERS_SERIALIZER);
        b.registerParametersParser(CmacProtoSerialization.PARAMETERS_PARSER);
        b.registerKeySerializer(CmacProtoSerialization.KEY_SERIALIZER);
        b.registerKeyParser(CmacProtoSerialization.KEY_PARSER);
        primitives.registerPrimitiveConstructor(CmacKeyManager.PRIMITIVE_CONSTRUCTOR);
    }
}
