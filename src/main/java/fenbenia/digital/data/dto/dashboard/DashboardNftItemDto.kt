/*
 * Dashboard NFT item that nests its collection metadata and trait list; as a data class it
 * compares by value, and copy can change one field such as isSelected.
 */
package fenbenia.digital.data.dto.dashboard

import fenbenia.digital.data.dto.opensea.TraitDto

data class DashboardNftItemDto(
    val collection: DashboardNftCollectionDto,
    val permLink: String,
    val tokenId: String,
    val tokenAddress: String,
    val name: String,
    val source: String,
    val image: String,
    val mediaUrl: String,
    val isSelected: Boolean,
    val preViewUrl: String,
    val id: Int,
    val description: String,
    val traits: List<TraitDto>,
    val creator: String,
    val nftContract: String?
)
