package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06

/**
 * Every property has a default: empty strings and part 0.
 */
class OneInchProtocolDto(

  @u06("name")
  val name: String = "",

  @u06("part")
  val part: Int = 0,

  @u06("fromTokenAddress")
  val fromTokenAddress: String = "",

  @u06("toTokenAddress")
  val toTokenAddress: String = ""
)
