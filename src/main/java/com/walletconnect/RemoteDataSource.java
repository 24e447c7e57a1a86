package com.walletconnect;

/**
 * Suspending fetches, by address alone or by address plus query. The result arrives through the
 * continuation.
 */
public interface RemoteDataSource {
    Object fetchByQuery(String address, String query, Continuation<? super Result3<Unit2>> continuation);

    Object fetchByAddress(String address, Continuation<? super Result3<Unit2>> continuation);
}
