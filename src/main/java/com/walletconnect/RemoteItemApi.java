package com.walletconnect;

import kotlin.coroutines.Continuation;

/**
 * Both methods take a Continuation last and return Object, the shape Kotlin gives suspend
 * functions.
 */
public interface RemoteItemApi {

    Object fetchItem(int id, String text, Continuation continuation);

    Object fetchItemByName(String name, Continuation continuation);
}
