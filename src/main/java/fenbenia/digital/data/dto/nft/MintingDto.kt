/*
 * Nullable Gson mirror of MintingModel. isValid checks that every field arrived, and toModel then
 * copies those fields into the non-null model.
 */
package fenbenia.digital.data.dto.nft

import com.google.gson.annotations.SerializedName

class MintingDto(

  @SerializedName("dueToDate")
  val dueToDate: Long?,

  @SerializedName("collectionContract")
  val collectionContract: String?,

  @SerializedName("welcomeContract")
  val welcomeContract: String?,

  @SerializedName("attachedAmount")
  val attachedAmount: Long?,

  @SerializedName("minVenomAmount")
  val minVenomAmount: Long?
) {
  /**
   * True only when all five fields are non-null, so a single missing or null JSON key makes it
   * false.
   */
  fun isValid() =
    dueToDate != null &&
      collectionContract != null &&
      welcomeContract != null &&
      attachedAmount != null &&
      minVenomAmount != null

  /**
   * Each !! throws a NullPointerException on a null field, so callers must check isValid first.
   */
  fun toModel() = MintingModel(
    dueToDate = dueToDate!!,
    collectionContract = collectionContract!!,
    welcomeContract = welcomeContract!!,
    attachedAmount = attachedAmount!!,
    minVenomAmount = minVenomAmount!!
  )
}
