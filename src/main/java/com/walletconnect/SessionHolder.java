/*
 * Holds a SessionClient and an initialized flag, both volatile so that writes on one thread are
 * visible to reads on others.
 */
package com.walletconnect;

public class SessionHolder {
    public volatile boolean initialized;
    public volatile SessionClient client;
}
