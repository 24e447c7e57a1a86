package com.walletconnect

/**
 * An analytics event: a name and its parameters, every value already a string. The subclasses
 * build the app's named events.
 */
open class AnalyticsEvent4 @JvmOverloads constructor(
    val name: String,
    val params: Map<String, String> = emptyMap()
) {
    class PinOpened(requestedBy: String) : AnalyticsEvent4("pin_opened", mapOf("requested_by" to requestedBy))

    class PinEntered(requestedBy: String, attempts: Int) :
        AnalyticsEvent4("pin_entered", mapOf("requested_by" to requestedBy, "attempts" to attempts.toString()))

    /** The NFT gallery has loaded its first list. */
    class CollectionLoaded(nftAmount: Int) : AnalyticsEvent4("nft_dashboard_loaded", mapOf("nft_amount" to nftAmount.toString()))
}

/** An approval sent from the swap screen is confirmed. */
class TokenSuccessEvent(network: String, coingeckoId: String) :
    AnalyticsEvent4("swap_approve_tx_confirmed", mapOf("network" to network, "coingeckoid" to coingeckoId))

/** A swap is confirmed. */
class TokenPairSuccessEvent(network: String, fromCoingeckoId: String, toCoingeckoId: String) :
    AnalyticsEvent4("swap_tx_confirmed", mapOf("network" to network, "from_coingeckoid" to fromCoingeckoId, "to_coingeckoid" to toCoingeckoId))

/** The NFT preview has loaded the NFT it opened for. */
class NftPreviewOpenedEvent(standard: fenbenia.digital.data.dto.nft.NftContactTypeEnum, network: String) :
    AnalyticsEvent4("nft_preview_opened", mapOf("standard" to standard.type, "network" to network))
