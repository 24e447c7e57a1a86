/*
 * Non-null form of the minting settings, built only by MintingDto.toModel after validation.
 */
package fenbenia.digital.data.dto.nft

class MintingModel(
  val dueToDate: Long,
  val collectionContract: String,
  val welcomeContract: String,
  val attachedAmount: Long,
  val minVenomAmount: Long
)
