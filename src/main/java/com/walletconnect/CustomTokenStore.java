package com.walletconnect;

import fenbenia.digital.data.entities.CustomTokenEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * clearAll takes no completion argument; the other methods take one and return Object.
 */
public interface CustomTokenStore {
    Object insertToken(CustomTokenEntity token, InsertCallback $completion);
    Object updateToken(CustomTokenEntity token, SuspendCallback $completion);
    void clearAll();
    Object fetchBalance(String tokenAddress, String ownerAddress, ContinuationImpl $completion);
}
