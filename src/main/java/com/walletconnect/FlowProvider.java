/*
 * Adds a subscribe method, returning a Subscription, to a ValueHandler of ValueState values.
 */
package com.walletconnect;

public interface FlowProvider<T> extends ValueHandler<ValueState<T>> {

	Subscription subscribe(Subscriber scopeMapper);
}
