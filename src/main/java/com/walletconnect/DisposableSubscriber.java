/*
 * Base subscriber that accepts a single upstream Subscription, stores it atomically and, on
 * success, requests unbounded demand; dispose cancels whatever is stored through
 * SubscriptionHelper.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableSubscriber<T> implements Subscriber<T>, Disposable {
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription subscription) {
        AtomicReference reference = this.subscription;
        Class<?> cls = getClass();
        if (subscription == null) {
            throw new NullPointerException("next is null");
        }
        boolean set;
        // Retries only when compareAndSet fails but the slot reads null again, so the outcome
        // depends on whether a subscription was already present.
        while (true) {
            if (reference.compareAndSet(null, subscription)) {
                set = true;
                break;
            }
            if (reference.get() != null) {
                set = false;
                break;
            }
        }
        // A second subscription is always cancelled; the DoubleSubscriptionException is reported
        // only when the slot does not hold the CANCELLED marker, so a late subscribe after that
        // marker is stored is dropped silently.
        if (!set) {
            subscription.cancel();
            if (reference.get() != SubscriptionHelper.CANCELLED) {
                String name = cls.getName();
                ErrorReporter.onError(new DoubleSubscriptionException(StringJoins.join("It is not allowed to subscribe with a(n) ", name,
                        " multiple times. Please create a fresh instance of ", name,
                        " and subscribe that to the target source instead.")));
            }
        } else {
            requestUnbounded();
        }
    }

    public void requestUnbounded() {
        // Long.MAX_VALUE is the Reactive Streams signal for unbounded demand; subclasses may
        // override this method.
        this.subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.subscription);
    }

}
