/*
 * Creates JCE primitives such as Cipher and Mac from an algorithm name, choosing once per factory,
 * at construction, how providers are searched. With FIPS support enabled, only a fixed list of
 * providers is tried and failure raises an error. On the Android runtime, preferred providers are
 * tried first, with a final attempt without a named provider. Elsewhere, the wrapper is called
 * directly without a provider.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public final class JcePrimitiveFactory<T_WRAPPER extends PrimitiveWrapper<JcePrimitiveT>, JcePrimitiveT> {
    /**
     * These shared instances are built during class initialization, so their provider strategy is
     * fixed when this class first loads.
     */
    public static final JcePrimitiveFactory<PrimitiveWrapper.CipherWrapper, Cipher> CIPHER_FACTORY = new JcePrimitiveFactory<>(new PrimitiveWrapper.CipherWrapper());
    public static final JcePrimitiveFactory<PrimitiveWrapper.MacWrapper, Mac> MAC_FACTORY = new JcePrimitiveFactory<>(new PrimitiveWrapper.MacWrapper());
    public final PrimitiveFactory<JcePrimitiveT> factory;

    public static final class DefaultFactory<JcePrimitiveT> implements PrimitiveFactory<JcePrimitiveT> {
        public final PrimitiveWrapper<JcePrimitiveT> primitive;

        public DefaultFactory(PrimitiveWrapper<JcePrimitiveT> primitiveWrapper) {
            this.primitive = primitiveWrapper;
        }

        @Override // com.walletconnect.JcePrimitiveFactory.PrimitiveFactory
        public final JcePrimitiveT create(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
            // Passes no specific provider to the wrapper.
            return this.primitive.create(algorithm, null);
        }
    }

    public static final class FallbackFactory<JcePrimitiveT> implements PrimitiveFactory<JcePrimitiveT> {
        public final PrimitiveWrapper<JcePrimitiveT> primitive;

        public FallbackFactory(PrimitiveWrapper<JcePrimitiveT> primitiveWrapper) {
            this.primitive = primitiveWrapper;
        }

        @Override // com.walletconnect.JcePrimitiveFactory.PrimitiveFactory
        public final JcePrimitiveT create(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
            Exception exc = null;
            // Providers that are not installed make Security.getProvider return null and are
            // skipped. The first provider that builds the primitive wins, and a provider that
            // throws moves the search on to the next one.
            for (String str : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"}) {
                Provider provider = Security.getProvider(str);
                if (provider != null) {
                    try {
                        return this.primitive.create(algorithm, provider);
                    } catch (Exception e) {
                        if (exc == null) {
                            exc = e;
                        }
                    }
                }
            }
            // Reached when no preferred provider is installed or all of them threw. Any exception
            // from this last attempt propagates to the caller.
            return this.primitive.create(algorithm, null);
        }
    }

    public static final class ProviderChainFactory<JcePrimitiveT> implements PrimitiveFactory<JcePrimitiveT> {
        public final PrimitiveWrapper<JcePrimitiveT> primitive;

        public ProviderChainFactory(PrimitiveWrapper<JcePrimitiveT> primitiveWrapper) {
            this.primitive = primitiveWrapper;
        }

        @Override // com.walletconnect.JcePrimitiveFactory.PrimitiveFactory
        public final JcePrimitiveT create(String algorithm) throws GeneralSecurityException {
            Exception exc = null;
            // Unlike the fallback strategy, this one has no final attempt without a provider. If
            // every listed provider is missing or fails, the result is a GeneralSecurityException.
            for (String str : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
                Provider provider = Security.getProvider(str);
                if (provider != null) {
                    try {
                        return this.primitive.create(algorithm, provider);
                    } catch (Exception e) {
                        if (exc == null) {
                            exc = e;
                        }
                    }
                }
            }
            // Only the first failure is kept as the cause, and it is null when none of the listed
            // providers is installed.
            throw new GeneralSecurityException("No good Provider found.", exc);
        }
    }

    static {
        new JcePrimitiveFactory<>(new PrimitiveWrapper.SignatureWrapper());
        new JcePrimitiveFactory<>(new PrimitiveWrapper.KeyAgreementWrapper());
        new JcePrimitiveFactory<>(new PrimitiveWrapper.KeyFactoryWrapper());
        new JcePrimitiveFactory<>(new PrimitiveWrapper.KeyPairGeneratorWrapper());
        new JcePrimitiveFactory<>(new PrimitiveWrapper.MessageDigestWrapper());
    }

    public JcePrimitiveFactory(T_WRAPPER t_wrapper) {
        PrimitiveFactory<JcePrimitiveT> defaultFactory;
        // The FIPS check takes precedence over the runtime check, so on Android with FIPS enabled
        // the chain strategy is used.
        if (FipsSupport.isFipsEnabled()) {
            defaultFactory = new ProviderChainFactory<>(t_wrapper);
        }
        else {
            defaultFactory = CryptoHelpers.isAndroidRuntime() ? new FallbackFactory<>(t_wrapper) : new DefaultFactory<>(t_wrapper);
        }
        factory = defaultFactory;
    }

    public final JcePrimitiveT getPrimitive(String str) throws GeneralSecurityException {
        return this.factory.create(str);
    }

    public interface PrimitiveFactory<JcePrimitiveT> {
        JcePrimitiveT create(String algorithm) throws GeneralSecurityException;
    }
}
