/*
 * Builds named analytics events in which each constructor picks a fixed event name and a map of
 * string parameters. Booleans and ints are turned into text with String.valueOf, so true becomes
 * "true" and an amount of 3 becomes "3".
 */
package com.walletconnect;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent extends AnalyticsEvent4 {
    public AnalyticsEvent(int amount) {
        super("account_backup_password_correct", MapsKt.mapOf(new Pair<>("secrets_amount", String.valueOf(amount))));
    }

    public AnalyticsEvent(String network, String fromCoingeckoId, String toCoingeckoId) {
        super("swap_tx_failed", MapsKt.mapOf(new Pair<>("network", network), new Pair<>("from_coingeckoid", fromCoingeckoId), new Pair<>("to_coingeckoid", toCoingeckoId)));
        // This null check runs only after the super call has built the map. The two coingecko ids
        // are not checked here.
        Intrinsics.checkNotNullParameter(network, "network");
    }

    public AnalyticsEvent(String network, String assetCoingeckoId, boolean isCustomToken, boolean isNativeCoin) {
        super("wallet_token_details_opened", MapsKt.mapOf(new Pair<>("network", network), new Pair<>("asset_coingeckoid", assetCoingeckoId), new Pair<>("is_custom_token", String.valueOf(isCustomToken)), new Pair<>("is_native_coin", String.valueOf(isNativeCoin))));
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(assetCoingeckoId, "assetCoingeckoId");
    }

    public AnalyticsEvent(NftContactTypeEnum standart, String network, boolean isReadonly, int historyElementsAmount) {
        // standart.getType() is evaluated inside the super call, so a null standart throws
        // NullPointerException there, before the explicit check below can report it.
        super("nft_preview_history_opened", MapsKt.mapOf(new Pair<>("standard", standart.getType()), new Pair<>("network", network), new Pair<>("is_readonly", String.valueOf(isReadonly)), new Pair<>("history_elements_amount", String.valueOf(historyElementsAmount))));
        Intrinsics.checkNotNullParameter(standart, "standart");
        Intrinsics.checkNotNullParameter(network, "network");
    }
}
