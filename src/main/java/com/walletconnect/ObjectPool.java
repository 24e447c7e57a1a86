/*
 * Interface for a sized pool that creates, hands out, takes back and clears objects.
 */
package com.walletconnect;

public interface ObjectPool {
    void setMaxSize(int max);

    void clear();

    Object createInstance(Class restrictionClass, int callingUid);

    Object acquire();

    <T> void put(T obj);
}
