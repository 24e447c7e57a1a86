/*
 * Immutable value that pairs a numeric close code with a text reason. Equality and hashing use
 * both fields, and the reason may be null.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class CloseReason {

  /**
   * Normal closure, code 1000.
   */
  public static final CloseReason NORMAL_CLOSURE = new CloseReason(1000, "Normal closure");

  public final int code;

  public final String reason;

  public CloseReason(final int code, final String reason) {
    this.code = code;
    this.reason = reason;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CloseReason)) {
      return false;
    }
    final var that = (CloseReason) o;
    if (code != that.code) {
      return false;
    }
    if (!Intrinsics.areEqual(reason, that.reason)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(code);
    // Uses the usual multiplier of 31, and a null reason adds 0. For example, (1000, null) hashes
    // to 1000 * 31 = 31000.
    result = result * 31 + (reason == null ? 0 : reason.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // The printed label is ShutdownReason rather than the class name, so logs show that prefix.
    return "ShutdownReason(code=" + code + ", reason=" + reason + ')';
  }
}
