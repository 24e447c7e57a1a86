/*
 * Receives stream events: the subscription, each item, an error, and completion.
 */
package com.walletconnect;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
