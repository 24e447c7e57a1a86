/*
 * Holds a ClassResolver and a ModuleInfo given at construction, and a concurrent map of Client
 * objects keyed by ClassId that starts empty.
 */
package com.walletconnect;

import java.util.concurrent.ConcurrentHashMap;

public final class NetworkProviderRegistry {
    public final ClassResolver transport;
    public final ModuleInfo sessionStore;
    public final ConcurrentHashMap<ClassId, Client> clients;

    public NetworkProviderRegistry(ClassResolver transport, ModuleInfo sessionStore) {
        this.transport = transport;
        this.sessionStore = sessionStore;
        this.clients = new ConcurrentHashMap<>();
    }
}
