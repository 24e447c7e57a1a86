package com.walletconnect;

public final class AnalyticsEvent3 extends AnalyticsEvent4 {
    public AnalyticsEvent3(String network, int variant, String coingeckoId) {
        // Variant 2 reports a failed send keyed asset_coingeckoid. Every other variant reports a
        // swap approval keyed coingeckoid.
        super(variant != 2 ? "swap_approve_tx_sent" : "wallet_send_tx_failed", CollectionUtils2.mapOf(new Pair2("network", requireNetwork(network)), new Pair2(variant != 2 ? "coingeckoid" : "asset_coingeckoid", coingeckoId)));
    }

    /**
     * A static helper lets network be checked inside the super arguments, since Java allows no
     * statement before super.
     */
    private static String requireNetwork(String network) {
        Intrinsics.f(network, "network");
        return network;
    }

    public AnalyticsEvent3(String network, boolean fromDefaultName, boolean isReadonly) {
        super("menu_wallet_renamed", CollectionUtils2.mapOf(buildPairs(network, fromDefaultName, isReadonly)));
    }

    private static Pair2[] buildPairs(String network, boolean fromDefaultName, boolean isReadonly) {
        Intrinsics.f(network, "network");
        // The booleans are sent as the strings "true" or "false".
        return new Pair2[]{new Pair2("from_default_name", String.valueOf(fromDefaultName)), new Pair2("network", network), new Pair2("is_readonly", String.valueOf(isReadonly))};
    }
}
