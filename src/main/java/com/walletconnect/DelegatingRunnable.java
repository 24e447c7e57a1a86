/*
 * Runnable adapter that calls process on the given Worker each time it runs.
 */
package com.walletconnect;

public final class DelegatingRunnable implements Runnable {
  public final Worker target;

  public DelegatingRunnable(Worker target) {
    this.target = target;
  }

  @Override public final void run() {
    target.process();
  }
}
