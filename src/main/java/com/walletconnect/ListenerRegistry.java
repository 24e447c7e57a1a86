/*
 * Holds a volatile static instance slot and a raw HashSet of listeners.
 */
package com.walletconnect;

import java.util.HashSet;

public final class ListenerRegistry {

  public static volatile ListenerRegistry instance;

  public final HashSet listeners = new HashSet<>();
}
