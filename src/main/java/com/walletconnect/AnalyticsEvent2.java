/*
 * Builds analytics events as a fixed event name plus a map of string parameters, which both
 * constructors hand to the AnalyticsEvent4 constructor. The first covers two two-parameter events
 * picked by an int; the second builds the six-parameter wallet-removal event.
 */
package com.walletconnect;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent2 extends AnalyticsEvent4 {
    public AnalyticsEvent2(String str, int i, String str2) {
        // Only i == 2 gives "wallet_send_tx_confirmed" with the id under "asset_coingeckoid"; any
        // other value, such as 0 or 3, gives "swap_approve_tx_failed" with the id under
        // "coingeckoid".
        super(i != 2 ? "swap_approve_tx_failed" : "wallet_send_tx_confirmed", MapsKt.mapOf(new Pair<>("network", checkedValue(str, "network")), i != 2 ? new Pair<>("coingeckoid", checkedValue(str2, "coingeckoId")) : new Pair<>("asset_coingeckoid", checkedValue(str2, "assetCoingeckoId"))));
    }

    public AnalyticsEvent2(String str, boolean z, WalletRemoveTypeEvent i, boolean z2, int i2, int i3) {
        super("menu_wallet_removed", buildPairs(str, z, i, z2, i2, i3));
    }

    // Checks the argument before it is passed on to the super constructor.
    private static String checkedValue(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, str2);
        return str;
    }

    /**
     * Checks the network and wallet source for null before building the map, so a null fails
     * before the super constructor runs.
     */
    private static Map buildPairs(String str, boolean z, WalletRemoveTypeEvent i, boolean z2, int i2, int i3) {
        Intrinsics.checkNotNullParameter(str, "network");
        Intrinsics.checkNotNullParameter(i, "walletSource");
        // Every value is turned into text: booleans as "true" or "false", ints in decimal, and the
        // source as its enum constant name.
        return MapsKt.mapOf(new Pair<>("network", str), new Pair<>("imported_by_seed", String.valueOf(z)), new Pair<>("wallet_source", i.name()), new Pair<>("is_readonly", String.valueOf(z2)), new Pair<>("wallet_index", String.valueOf(i2)), new Pair<>("wallet_position", String.valueOf(i3)));
    }
}
