package fenbenia.digital.data.dto.oneinch

import com.walletconnect.u06
import java.math.BigInteger

/**
 * BigInteger, since an allowance may exceed Long; 2^256 − 1 fits here but not in Long.
 */
class AllowanceDto(

  @u06("allowance")
  val allowance: BigInteger
)
