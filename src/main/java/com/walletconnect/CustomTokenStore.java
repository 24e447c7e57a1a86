/*
 * Suspend-style storage for custom token entities: insert and delete complete with Unit, clearAll
 * runs synchronously, and fetchBalance yields the token list for a wallet address and network.
 */
package com.walletconnect;

import java.util.List;

import fenbenia.digital.data.entities.CustomTokenEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface CustomTokenStore {
    Object insertToken(CustomTokenEntity token, Continuation<? super Unit> $completion);
    Object deleteToken(CustomTokenEntity token, Continuation<? super Unit> $completion);
    void clearAll();
    Object fetchBalance(String walletAddress, String network, Continuation<? super List<CustomTokenEntity>> $completion);
}
