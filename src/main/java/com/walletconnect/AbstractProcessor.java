/*
 * Base for processors that subclasses finish by implementing execute and handle. The onAttach and
 * onStateChanged hooks do nothing unless overridden, getDefaultParams returns Params.DEFAULT, and
 * reset clears the listener and context fields.
 */
package com.walletconnect;

public abstract class AbstractProcessor {

    public Frame context;
    public Listener listener;

    public abstract Result2 execute(Argument[] args, ParamsBuilder builder) throws ProtocolException;

    public abstract void handle(Object newState);

    public void onAttach(Attributes2 attrs) {
    }

    public void onStateChanged(Params newState) {
    }

    public Params getDefaultParams() {
        return Params.DEFAULT;
    }

    public void reset() {
        this.listener = null;
        this.context = null;
    }

    public interface Listener {
    }
}
