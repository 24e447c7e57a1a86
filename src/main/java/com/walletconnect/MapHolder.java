/*
 * Wraps a single mutable HashMap, created empty for each instance.
 */
package com.walletconnect;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map = new HashMap<>();
}
