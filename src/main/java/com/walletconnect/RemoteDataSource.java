package com.walletconnect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending fetches, by address alone or by address plus query. The result arrives through the
 * continuation.
 */
public interface RemoteDataSource {
    Object fetchByQuery(String address, String query, Continuation<? super Result3<Unit>> continuation);

    Object fetchByAddress(String address, Continuation<? super Result3<Unit>> continuation);
}
