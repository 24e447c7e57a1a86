/*
 * Gives every source a final subscribe that runs the subclass's subscribeActual and reports any
 * failure to the caller as a NullPointerException.
 */
package com.walletconnect;

public abstract class AbstractObservableSource<T> implements Publisher<T> {
    public abstract void subscribeActual(Observer<? super T> observer);

    @Override
    public final void subscribe(Observer<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th2) {
            // A NullPointerException passes through as it is; any other throwable goes to
            // DecimalUtils.throwIfFatal first, and if that returns, the throwable becomes the
            // cause of a new NullPointerException.
            DecimalUtils.throwIfFatal(th2);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th2);
            throw nullPointerException;
        }
    }
}
