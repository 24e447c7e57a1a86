package com.walletconnect;

import androidx.lifecycle.MutableLiveData;

/**
 * Its only state is results, created once per view model.
 */
public final class MessageViewModel extends si7 {
    public final MutableLiveData<dz1<ur4<String, Object>>> results = new MutableLiveData<>();
}
