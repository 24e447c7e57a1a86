/*
 * Base type for UI states, with Idle as a shared singleton state.
 */
package com.walletconnect;

public abstract class UiState {

    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();
    }
}
