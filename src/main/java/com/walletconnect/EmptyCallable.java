/*
 * A shared, stateless flow source that emits no items. Each subscriber gets a no-op subscription
 * and then completes at once, and call returns null.
 */
package com.walletconnect;

public final class EmptyCallable extends FlowSource<Object> implements ConstantSupplier<Object> {

    public static final EmptyCallable INSTANCE = new EmptyCallable();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribeInternal(FlowSubscriber<? super Object> subscriber) {
        subscriber.onSubscribe(NoOpSubscription.INSTANCE);
        subscriber.onComplete();
    }
}
