/*
 * Abstract unchecked exception base whose only state is the message passed in.
 */
package com.walletconnect;

public abstract class BaseRuntimeException extends RuntimeException {
  public BaseRuntimeException(String message) {
    super(message);
  }
}
