/*
 * Builds a DriveRepositoryImpl from one module object and ten dependency providers each time get()
 * is called. The constructor only stores its arguments. get() resolves eight providers at once, in
 * the order the fields are declared. It turns the auth and wallet providers into Lazy handles
 * instead of resolving them, checks every dependency for null, and passes them positionally to the
 * DriveRepositoryImpl constructor. The factory keeps no instance between calls, so each get()
 * returns a new repository and, unless the provider is already Lazy, new DoubleCheckProvider
 * wrappers.
 */
package com.walletconnect;

import dagger.Lazy;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRepositoryFactory implements Provider2 {
    /**
     * No method is called on this module; get() only calls getClass() on it, so a null module
     * makes get() throw NullPointerException.
     */
    public final ModuleConfig app;
    public final Provider2<EncryptonatorPassword> encryptonatorPasswordProvider;
    public final Provider2<KeyCipher> encryptonatorRsaProvider;
    public final Provider2<ContextRepository> contextRepositoryProvider;
    public final Provider2<LocalStorage> localStorageProvider;
    public final Provider2<ErrorHandlerRepository> errorHandlerRepositoryProvider;
    public final Provider2<UserRepository> userRepositoryProvider;
    public final Provider2<StringCodec> encryptonatorProvider;
    public final Provider2<WalletGeneratorRepository> walletGeneratorRepositoryProvider;
    /**
     * Kept as a provider because get() never calls it directly; it is handed on as a Lazy handle.
     */
    public final Provider2<AuthRepository> authRepositoryProvider;
    public final Provider2<WalletRepository> walletRepositoryProvider;

    public AuthRepositoryFactory(ModuleConfig app, Provider2<EncryptonatorPassword> encryptonatorPasswordProvider, Provider2<KeyCipher> encryptonatorRsaProvider, Provider2<ContextRepository> contextRepositoryProvider, Provider2<LocalStorage> localStorageProvider, Provider2<ErrorHandlerRepository> errorHandlerRepositoryProvider, Provider2<UserRepository> userRepositoryProvider, Provider2<StringCodec> encryptonatorProvider, Provider2<WalletGeneratorRepository> walletGeneratorRepositoryProvider, Provider2<AuthRepository> authRepositoryProvider, Provider2<WalletRepository> walletRepositoryProvider) {
        this.app = app;
        this.encryptonatorPasswordProvider = encryptonatorPasswordProvider;
        this.encryptonatorRsaProvider = encryptonatorRsaProvider;
        this.contextRepositoryProvider = contextRepositoryProvider;
        this.localStorageProvider = localStorageProvider;
        this.errorHandlerRepositoryProvider = errorHandlerRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.encryptonatorProvider = encryptonatorProvider;
        this.walletGeneratorRepositoryProvider = walletGeneratorRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.walletRepositoryProvider = walletRepositoryProvider;
    }

    /**
     * Providers are resolved one after another, so an exception from an earlier provider stops the
     * call before later providers are asked for anything.
     */
    @Override
    public final Object get() {
        EncryptonatorPassword encryptonatorPassword = this.encryptonatorPasswordProvider.get();
        KeyCipher keyCipher = this.encryptonatorRsaProvider.get();
        ContextRepository contextRepository = this.contextRepositoryProvider.get();
        LocalStorage localStorage = this.localStorageProvider.get();
        ErrorHandlerRepository errorHandlerRepo = this.errorHandlerRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        StringCodec encryptonator = this.encryptonatorProvider.get();
        WalletGeneratorRepository walletGeneratorRepository = this.walletGeneratorRepositoryProvider.get();
        Object obj = DoubleCheckProvider.UNINITIALIZED;
        Provider2<AuthRepository> authProvider = this.authRepositoryProvider;
        Lazy authRepository;
        // The auth and wallet providers are not resolved here. A Lazy is passed through
        // unchanged; any other provider is wrapped in a DoubleCheckProvider. The repository
        // therefore receives providers, not instances.
        if (authProvider instanceof Lazy) {
            authRepository = (Lazy) authProvider;
        } else {
            // requireNonNull makes a null provider fail here with NullPointerException, before any
            // repository is built. The wrapper is created fresh on each get() call.
            authRepository = new DoubleCheckProvider<>(Objects.requireNonNull(authProvider));
        }
        Provider2<WalletRepository> walletProvider = this.walletRepositoryProvider;
        Lazy walletRepository;
        // Same choice as for the auth provider: a provider that is already Lazy is reused as it
        // is, and any other provider gets a new DoubleCheckProvider.
        if (walletProvider instanceof Lazy) {
            walletRepository = (Lazy) walletProvider;
        } else {
            walletRepository = new DoubleCheckProvider<>(Objects.requireNonNull(walletProvider));
        }
        ModuleConfig moduleConfig = this.app;
        // getClass() works here only as a null check on the module.
        moduleConfig.getClass();
        // Each check throws with the quoted parameter name if the dependency is null, so a
        // provider that returns null is reported by name rather than failing later inside the
        // repository.
        Intrinsics.checkNotNullParameter(encryptonatorPassword, "encryptonatorPassword");
        Intrinsics.checkNotNullParameter(keyCipher, "encryptonatorRSA2048");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(errorHandlerRepo, "errorHandlerRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(encryptonator, "encryptonator");
        Intrinsics.checkNotNullParameter(walletGeneratorRepository, "walletGeneratorRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        // Arguments are positional, so their order must match the DriveRepositoryImpl constructor;
        // the same localStorage instance fills both the third and the sixth slot.
        return new DriveRepositoryImpl(authRepository, walletRepository, localStorage, keyCipher, encryptonatorPassword, localStorage, contextRepository, errorHandlerRepo, userRepository, walletGeneratorRepository);
    }
}
