package com.walletconnect;

/**
 * Its only state is results, created once per view model.
 */
public final class MessageViewModel extends si7 {
    public final ka4<dz1<ur4<String, Object>>> results = new ka4<>();
}
