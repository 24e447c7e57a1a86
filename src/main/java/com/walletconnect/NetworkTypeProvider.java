/*
 * Zero-argument function that reads the "NEW_NETWORK" string from the SavedStateHandle on each
 * call and looks it up with NetworkTypeEnum.Companion.findByApiName.
 */
package com.walletconnect;

import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkTypeProvider extends Lambda implements Function0 {
    public final SavedStateHandle savedStateHandle;

    public NetworkTypeProvider(SavedStateHandle savedStateHandle) {
        super(0);
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public final Object invoke() {
        NetworkTypeEnum.Companion networkLookup = NetworkTypeEnum.Companion;
        // If the key is absent, null is passed to the lookup; a stored value that is not a String
        // throws ClassCastException here.
        String str = (String) this.savedStateHandle.get("NEW_NETWORK");
        networkLookup.getClass();
        return networkLookup.findByApiName(str);
    }
}
