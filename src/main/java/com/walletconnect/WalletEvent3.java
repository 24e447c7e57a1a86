package com.walletconnect;

import java.util.List;

public final class WalletEvent3 extends AnalyticsEvent4 {

    public WalletEvent3(int i) {
        super("wallet_send_recipient_selected", StdlibUtils.singletonMap(new Pair2<>("source_recipient", ConversionUtils.sourceName(checkSourceRecipient(i)))));
    }

    /**
     * Networks are joined inside square brackets; i becomes address_index and z becomes
     * is_default_name.
     */
    public WalletEvent3(int i, List list, boolean z) {
        super("menu_wallet_created", CollectionUtils2.mapOf(
                new Pair2<>("networks", CollectionsKt2.joinToString(list, null, "[", "]", null, 57)),
                new Pair2<>("is_default_name", String.valueOf(z)),
                new Pair2<>("is_default_seed", String.valueOf(true)),
                new Pair2<>("address_index", String.valueOf(i))));
    }

    /**
     * Only network is null-checked; coingeckoId goes into the map as given, null included.
     */
    public WalletEvent3(String network, String coingeckoId) {
        super("swap_approve_started", CollectionUtils2.mapOf(
                new Pair2<>("network", checkNetwork(network)),
                new Pair2<>("coingeckoid", coingeckoId)));
    }

    // Runs the argument check ahead of the super call.
    private static int checkSourceRecipient(int i) {
        ArgChecks.checkValid(i, "sourceRecipient");
        return i;
    }

    // Runs the argument check ahead of the super call.
    private static String checkNetwork(String network) {
        KotlinChecks.checkNotNullParameter(network, "network");
        return network;
    }
}
