/*
 * Builds two kinds of analytics events, each an event name plus a string map passed to
 * AnalyticsEvent4: a send/approve event keyed by network and coingecko id, and a wallet-renamed
 * event with boolean flags stored as text. Both constructors reject a null network.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent3 extends AnalyticsEvent4 {
    public AnalyticsEvent3(String network, int variant, String coingeckoId) {
        // A variant of 2 gives "wallet_send_tx_failed" with the key "asset_coingeckoid"; any other
        // variant, such as 0, gives "swap_approve_tx_sent" with the key "coingeckoid".
        super(variant != 2 ? "swap_approve_tx_sent" : "wallet_send_tx_failed", MapsKt.mapOf(new Pair("network", requireNetwork(network)), new Pair(variant != 2 ? "coingeckoid" : "asset_coingeckoid", coingeckoId)));
    }

    /**
     * Static so it can run inside the super(...) argument list, where instance methods cannot be
     * called yet.
     */
    private static String requireNetwork(String network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return network;
    }

    public AnalyticsEvent3(String network, boolean fromDefaultName, boolean isReadonly) {
        super("menu_wallet_renamed", MapsKt.mapOf(buildPairs(network, fromDefaultName, isReadonly)));
    }

    private static Pair[] buildPairs(String network, boolean fromDefaultName, boolean isReadonly) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Booleans become "true" or "false" strings, so every map value is a String.
        return new Pair[]{new Pair("from_default_name", String.valueOf(fromDefaultName)), new Pair("network", network), new Pair("is_readonly", String.valueOf(isReadonly))};
    }
}
