/*
 * Adapts a mapper into a Consumer that turns each element into its own Spliterator and feeds every
 * resulting element to the downstream action.
 */
package com.walletconnect;

import java.util.Spliterator;
import java.util.function.Consumer;

public final class FlatMapConsumer implements Consumer {
    public final Consumer action;
    public final FlatMapSpliterators.Mapper mapper;

    public FlatMapConsumer(FlatMapSpliterators.Mapper mapper, Consumer consumer) {
        this.mapper = mapper;
        this.action = consumer;
    }

    @Override
    public final void accept(Object obj) {
        Spliterator spliterator = (Spliterator) this.mapper.mapper.apply(obj);
        // A null spliterator means the element contributes nothing.
        if (spliterator != null) {
            spliterator.forEachRemaining(this.action);
        }
    }
}
