/*
 * Holds a non-null resource, either any object or a byte array, and reports its class, value and
 * size according to the kind set at construction.
 */
package com.walletconnect;

public class ResourceHolder implements HeldResource {
  // 0 wraps any object, 1 wraps a byte array.
  public final int kind;
  public final Object data;

  /**
   * A byte array passed through an Object-typed variable selects this constructor and gets kind 0.
   */
  public ResourceHolder(Object data) {
    kind = 0;
    Checks.checkNotNull(data);
    this.data = data;
  }

  public ResourceHolder(byte[] data) {
    kind = 1;
    Checks.checkNotNull(data);
    this.data = data;
  }

  @Override
  public final Class getResourceClass() {
    switch (kind) {
      case 0:
        // Uses the runtime class of the held object, so a subclass instance reports the subclass.
        return data.getClass();
      default:
        return byte[].class;
    }
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return data;
      default:
        return (byte[]) data;
    }
  }

  @Override
  public final int getSize() {
    switch (kind) {
      case 0:
        // Objects count as size 1, while byte arrays report their length, so a 1024-byte array
        // gives 1024.
        return 1;
      default:
        return ((byte[]) data).length;
    }
  }

  @Override
  public final void release() {
    // Do nothing.
  }
}
