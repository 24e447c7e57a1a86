package com.walletconnect;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;

/**
 * Each constructor sends a fixed event name. Parameters are sent as strings: booleans as "true" or
 * "false", numbers in decimal.
 */
public final class AnalyticsEventLog extends AnalyticsEvent4 {
    public AnalyticsEventLog(NftContactTypeEnum nftContactTypeEnum, String str) {
        super("nft_send_started", CollectionUtils2.mapOf(new Pair2("standard", nftContactTypeEnum.getType()), new Pair2("network", str)));
    }

    public AnalyticsEventLog(String str, boolean z, int i, int i2, int i3) {
        super("wallet_details_opened", CollectionUtils2.mapOf(new Pair2("network", str), new Pair2("is_readonly", String.valueOf(z)), new Pair2("wallet_index", String.valueOf(i)), new Pair2("wallet_position", String.valueOf(i2)), new Pair2("tokens_amount", String.valueOf(i3))));
    }

    /**
     * Argument order differs from the keys: i is secrets_amount, i2 read_only_wallets, i3
     * wallets_amount.
     */
    public AnalyticsEventLog(int i, int i2, int i3, boolean z, boolean z2) {
        super("account_restored", CollectionUtils2.mapOf(new Pair2("by_mnemonic", String.valueOf(z)), new Pair2("from_backup", String.valueOf(z2)), new Pair2("secrets_amount", String.valueOf(i)), new Pair2("read_only_wallets", String.valueOf(i2)), new Pair2("wallets_amount", String.valueOf(i3))));
    }
}
