package com.walletconnect;

/**
 * Source of T values; a receiver of T or any supertype may subscribe.
 */
public interface Publisher<T> {

    /**
     * Subscribes the given receiver to this publisher.
     *
     * @param s the receiver
     */
    void subscribe(Receiver<? super T> s);
}
