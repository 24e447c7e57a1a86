/*
 * Builds one of three analytics events, picked by constructor signature, each passing a fixed
 * event name and a map of string parameters to AnalyticsEvent4.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnalyticsEventLog extends AnalyticsEvent4 {
    public AnalyticsEventLog(NftContactTypeEnum nftContactTypeEnum, String str) {
        super("nft_send_started", MapsKt.mapOf(new Pair("standard", nftContactTypeEnum.getType()), new Pair("network", str)));
    }

    public AnalyticsEventLog(String str, boolean z, int i, int i2, int i3) {
        // Booleans and integers become strings through String.valueOf, so true is stored as "true"
        // and 3 as "3".
        super("wallet_details_opened", MapsKt.mapOf(new Pair("network", str), new Pair("is_readonly", String.valueOf(z)), new Pair("wallet_index", String.valueOf(i)), new Pair("wallet_position", String.valueOf(i2)), new Pair("tokens_amount", String.valueOf(i3))));
    }

    public AnalyticsEventLog(int i, int i2, int i3, boolean z, boolean z2) {
        // The three ints map in order to secrets_amount, read_only_wallets and wallets_amount,
        // which differs from the map's key order.
        super("account_restored", MapsKt.mapOf(new Pair("by_mnemonic", String.valueOf(z)), new Pair("from_backup", String.valueOf(z2)), new Pair("secrets_amount", String.valueOf(i)), new Pair("read_only_wallets", String.valueOf(i2)), new Pair("wallets_amount", String.valueOf(i3))));
    }
}
