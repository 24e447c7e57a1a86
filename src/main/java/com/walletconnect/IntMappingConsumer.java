/*
 * Adapts a Consumer to IntConsumer: accept maps each int through mapper and passes the result to
 * consumer; both are raw-typed, so no types are checked at compile time.
 */
package com.walletconnect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public final class IntMappingConsumer implements IntConsumer {

  public final Consumer consumer;

  public final IntFunction mapper;

  public IntMappingConsumer(Consumer consumer, IntFunction mapper) {
    this.consumer = consumer;
    this.mapper = mapper;
  }

  @Override
  public final void accept(int value) {
    consumer.accept(mapper.apply(value));
  }
}
