/*
 * Holds one MutableLiveData of ResultEvent-wrapped String/Object pairs, scoped to this ViewModel's
 * lifetime.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;

public final class MessageViewModel extends androidx.lifecycle.ViewModel {
    public final MutableLiveData<ResultEvent<kotlin.Pair<String, Object>>> results = new MutableLiveData<>();
}
