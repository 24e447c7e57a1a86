package com.walletconnect

import fenbenia.digital.data.dto.nft.MintingDto
import fenbenia.digital.resources.constants.Constants
import retrofit2.http.GET

/**
 * The current NFT minting campaign, a JSON file on the app's CDN.
 */
interface MintingApi {
    @GET(Constants.MARKETING_URL)
    suspend fun getMintingDto(): MintingDto?
}
