/*
 * Callback for a ListenerResult; the deprecated legacy overload does nothing by default.
 */
package com.walletconnect;

public interface ResultListener2 {
    void onResult(ListenerResult result);

    @Deprecated
    default void onLegacyResult(BackingList context) { }
}
