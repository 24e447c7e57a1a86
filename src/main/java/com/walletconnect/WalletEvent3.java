/*
 * Builds three analytics events, each with a fixed name and a map of string properties, picked by
 * the constructor: recipient selected, wallet created and swap approval started. Every value is
 * turned into a string; the wallet-created event always sends is_default_seed as "true".
 */
package com.walletconnect;

import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletEvent3 extends AnalyticsEvent4 {

    public WalletEvent3(int i) {
        super("wallet_send_recipient_selected", kotlin.collections.MapsKt.mapOf(new Pair<>("source_recipient", String.valueOf(checkSourceRecipient(i)))));
    }

    public WalletEvent3(int i, List list, boolean z) {
        // A limit of -1 means no truncation, so every network is listed, for example "[eth, sol]".
        super("menu_wallet_created", kotlin.collections.MapsKt.mapOf(
                new Pair<>("networks", CollectionsKt.joinToString(list, ", ", "[", "]", -1, "...", null)),
                new Pair<>("is_default_name", String.valueOf(z)),
                new Pair<>("is_default_seed", String.valueOf(true)),
                new Pair<>("address_index", String.valueOf(i))));
    }

    public WalletEvent3(String network, String coingeckoId) {
        super("swap_approve_started", kotlin.collections.MapsKt.mapOf(
                new Pair<>("network", checkNetwork(network)),
                new Pair<>("coingeckoid", coingeckoId)));
    }

    // Runs the argument check ahead of the super call.
    private static int checkSourceRecipient(int i) {
        EnumChecks.checkEnumNotNull(i, "sourceRecipient");
        return i;
    }

    // Runs the argument check ahead of the super call.
    private static String checkNetwork(String network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return network;
    }
}
