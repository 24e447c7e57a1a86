package com.walletconnect;

import java.util.ArrayList;

public final class WalletEvent extends AnalyticsEvent4 {
    public WalletEvent(ArrayList arrayList) {
        // All networks go into one bracketed string value under "networks".
        super("account_creation_chain_selected", CursorUtils.mapOf(new Pair2("networks", CollectionsKt2.joinToString(arrayList, null, "[", "]", null, 57))));
    }

    public WalletEvent(int i) {
        // The count is sent as a decimal string.
        super("nft_send_review", CursorUtils.mapOf(new Pair2("nft_amount", String.valueOf(i))));
    }

    public WalletEvent(String network) {
        super("wallet_details_add_private_key", CursorUtils.mapOf(new Pair2("network", network)));
        d23.f(network, "network");
    }
}
