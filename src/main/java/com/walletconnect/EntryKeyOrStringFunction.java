/*
 * One Function class serves two mappings, picked by mode: 0 returns the key of a Map.Entry, and
 * any other value casts the input to String and returns HexUtils.stripPrefix of it. A wrong input
 * type throws ClassCastException.
 */
package com.walletconnect;

import java.util.Map;
import java.util.function.Function;

public final class EntryKeyOrStringFunction implements Function {
    public final int mode;

    public EntryKeyOrStringFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object applyParam) {
        switch (mode) {
            case 0: {
                return ((Map.Entry) applyParam).getKey();
            }
            default: {
                return com.walletconnect.HexUtils.stripPrefix((String) applyParam);
            }
        }
    }
}
