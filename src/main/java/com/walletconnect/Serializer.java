/*
 * Writes a value of type T through an Encoder, described by an ElementDescriptor.
 */
package com.walletconnect;

public interface Serializer<T> {

  ElementDescriptor getDescriptor();

  void serialize(Encoder encoder, T value);
}
