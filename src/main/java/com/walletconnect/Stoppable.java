package com.walletconnect;

/**
 * Contract for something that can be stopped and queried for that state.
 */
public interface Stoppable {
  public void stop();

  public boolean isStopped();

}
