package fenbenia.digital.data.dto.nft

import com.walletconnect.u06

class MintingDto(

  @u06("dueToDate")
  val dueToDate: Long?,

  @u06("collectionContract")
  val collectionContract: String?,

  @u06("welcomeContract")
  val welcomeContract: String?,

  @u06("attachedAmount")
  val attachedAmount: Long?,

  @u06("minVenomAmount")
  val minVenomAmount: Long?
) {
  /**
   * Every field is nullable, so check this before toModel, which throws on any null.
   */
  fun isValid() =
    dueToDate != null &&
      collectionContract != null &&
      welcomeContract != null &&
      attachedAmount != null &&
      minVenomAmount != null

  /**
   * Assumes isValid() returned true; any missing field throws a NullPointerException here.
   */
  fun toModel() = MintingModel(
    dueToDate = dueToDate!!,
    collectionContract = collectionContract!!,
    welcomeContract = welcomeContract!!,
    attachedAmount = attachedAmount!!,
    minVenomAmount = minVenomAmount!!
  )
}
