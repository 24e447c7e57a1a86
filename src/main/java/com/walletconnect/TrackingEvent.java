/*
 * Builds analytics events that have fixed names and string parameter maps. One constructor records
 * an NFT send with its token standard and network, one records how a private key was added, and
 * one records a website request with its source and two flags. Booleans are stored as text, so
 * true becomes "true".
 */
package com.walletconnect;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingEvent extends AnalyticsEvent4 {
    public TrackingEvent(NftContactTypeEnum nftContactTypeEnum, String str) {
        super("nft_send_tx_sent", kotlin.collections.MapsKt.mapOf(new Pair("standard", nftContactTypeEnum.getType()), new Pair("network", str)));
        Intrinsics.checkNotNullParameter(nftContactTypeEnum, "standart");
        Intrinsics.checkNotNullParameter(str, "network");
    }

    public TrackingEvent(boolean z, boolean z2) {
        super("wallet_private_key_added", kotlin.collections.MapsKt.mapOf(new Pair("by_mnemonic", String.valueOf(z)), new Pair("by_private_key", String.valueOf(z2))));
    }

    public TrackingEvent(int i, boolean z, boolean z2) {
        super("browser_website_requested", kotlin.collections.MapsKt.mapOf(new Pair("request_source", RequestSourceNames.nameOf(i)), new Pair("is_list_filtered", String.valueOf(z)), new Pair("is_search_request", String.valueOf(z2))));
        EnumChecks.checkEnumNotNull(i, "requestSource");
    }
}
