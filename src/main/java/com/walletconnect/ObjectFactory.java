/*
 * Abstract base whose subclasses create typed instances from an input and send values to an
 * output.
 */
package com.walletconnect;

public abstract class ObjectFactory {
    public abstract <T extends j27> T createFor(ib3 input);

    public abstract void dispatch(x93 output, Object value);
}
