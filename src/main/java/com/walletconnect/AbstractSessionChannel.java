/*
 * Abstract base for a channel carrying a timeout, a name, a value and a listener; subclasses
 * supply event handling, session creation, resizing and closing.
 */
package com.walletconnect;

public abstract class AbstractSessionChannel {
    public long timeoutMillis = -1;
    public String name = null;
    public String value;
    public ChannelListener listener = null;

    public abstract void onEvent(String str, String str2);

    public abstract ChannelSession createSession();

    public abstract void onResize(int i, int i2);

    public abstract void close();
}
