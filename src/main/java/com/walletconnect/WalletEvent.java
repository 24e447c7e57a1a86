/*
 * Builds three analytics events, each with its own event name and one string property: the
 * selected networks joined as "[a, b]", an NFT count as text, or a network name.
 */
package com.walletconnect;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletEvent extends AnalyticsEvent4 {
    public WalletEvent(ArrayList arrayList) {
        // A limit of -1 means no truncation, so the "..." marker is never appended.
        super("account_creation_chain_selected", MapsKt.mapOf(new Pair("networks", CollectionsKt.joinToString(arrayList, ", ", "[", "]", -1, "...", null))));
    }

    public WalletEvent(int i) {
        super("nft_send_review", MapsKt.mapOf(new Pair("nft_amount", String.valueOf(i))));
    }

    public WalletEvent(String network) {
        super("wallet_details_add_private_key", MapsKt.mapOf(new Pair("network", network)));
        Intrinsics.checkNotNullParameter(network, "network");
    }
}
