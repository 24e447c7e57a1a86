/*
 * Factory that builds a SessionDependencies from five providers. Network, cache and settings come
 * from fixed singleton holders chosen in the constructor, while the auth and API-key providers are
 * passed in. Each get call fetches new values from the first four and hands over the API-key
 * provider itself, not a value taken from it.
 */
package com.walletconnect;

public final class SessionDependenciesProvider implements DependenciesFactory {
    public final Provider2<NetworkClient> cacheProvider;
    public final Provider2<String> apiKeyProvider;
    public final Provider2<AuthStore> authProvider;
    public final Provider2<NetworkClient> networkProvider;
    public final Provider2<SettingsStore> settingsProvider;

    public SessionDependenciesProvider(Provider2 authProvider,
                                       Provider2 apiKeyProvider) {
        NetworkHolder networkProvider = NetworkHolder.Holder.INSTANCE;
        CacheHolder cacheProvider = CacheHolder.Holder.INSTANCE;
        ColorStateProvider settingsProvider = ColorStateProvider.Holder.INSTANCE;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.authProvider = authProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public final Object get() {
        NetworkClient networkClient = networkProvider.get();
        NetworkClient cacheClient = cacheProvider.get();
        // Settings and auth values are cast to their store types only when passed on, so a
        // provider of the wrong type throws ClassCastException there.
        Object settingsStore = settingsProvider.get();
        Object authStore = authProvider.get();

        Provider2<String> apiKeyProvider = this.apiKeyProvider;
        return new SessionDependencies(networkClient, cacheClient, (SettingsStore) settingsStore, (AuthStore) authStore, apiKeyProvider);
    }
}
