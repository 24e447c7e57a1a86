/*
 * Pairs a Connection with a Dispatcher in two final fields, without null checks.
 */
package com.walletconnect;

public final class ResourcePair {
    public final Connection first;
    public final Dispatcher second;

    public ResourcePair(Connection connection, Dispatcher dispatcher) {
        this.first = connection;
        this.second = dispatcher;
    }
}
