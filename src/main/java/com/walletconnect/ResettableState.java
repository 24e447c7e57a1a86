package com.walletconnect;

/**
 * State that can be asked whether it is ready or finished, and flushed.
 */
public interface ResettableState {

    public boolean isReady();

    public boolean isFinished();

    /**
     * Nothing here orders flush relative to isReady or isFinished.
     */
    public void flush();
}
