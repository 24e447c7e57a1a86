/*
 * Response with a single allowance value, which Gson parses into an arbitrary-precision
 * BigInteger.
 */
package fenbenia.digital.data.dto.oneinch

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class AllowanceDto(

  @SerializedName("allowance")
  val allowance: BigInteger
)
