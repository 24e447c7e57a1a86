/*
 * Builds analytics events for adding a private key, a swap review and opening the NFT dashboard,
 * chosen by constructor signature. Each constructor passes a fixed event name and a map of string
 * parameters to AnalyticsEvent4, with booleans stored in string form such as "true".
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletAnalyticsEvent extends AnalyticsEvent4 {

    public WalletAnalyticsEvent(String network) {
        super("wallet_token_details_add_private_key", MapsKt.mapOf(new Pair<>("network", checkNetwork(network))));
    }

    public WalletAnalyticsEvent(String fromCoingeckoId, String toCoingeckoId, String network, boolean isApproved) {
        super("swap_review", MapsKt.mapOf(swapReviewArgs(fromCoingeckoId, toCoingeckoId, network, isApproved)));
    }

    public WalletAnalyticsEvent(String network, boolean isReadonly) {
        super("nft_dashboard_opened", MapsKt.mapOf(nftDashboardArgs(network, isReadonly)));
    }

    private static Pair[] nftDashboardArgs(String network, boolean isReadonly) {
        Intrinsics.checkNotNullParameter(network, "network");
        Pair[] pair2Arr = new Pair[2];
        pair2Arr[0] = new Pair<>("network", network);
        pair2Arr[1] = new Pair<>("is_readonly", String.valueOf(isReadonly));
        return pair2Arr;
    }

    private static Pair[] swapReviewArgs(String fromCoingeckoId, String toCoingeckoId, String network, boolean isApproved) {
        // Throws NullPointerException naming network when it is null; the coingecko ids are not
        // checked and may be null.
        Intrinsics.checkNotNullParameter(network, "network");
        Pair[] pair2Arr = new Pair[4];
        pair2Arr[0] = new Pair<>("from_coingeckoid", fromCoingeckoId);
        pair2Arr[1] = new Pair<>("to_coingeckoid", toCoingeckoId);
        pair2Arr[2] = new Pair<>("network", network);
        pair2Arr[3] = new Pair<>("is_approved", String.valueOf(isApproved));
        return pair2Arr;
    }

    /**
     * Lets the null check run inside the super call's argument, since no statement may come before
     * super; returns network unchanged.
     */
    private static String checkNetwork(String network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return network;
    }
}
