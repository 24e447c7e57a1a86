package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.SerializedName

/**
 * "transaction" is nullable here, so an absent transaction arrives as null.
 */
class VenomGetTransactionResponseDto(
    @field:SerializedName("transaction") val transaction: Transaction?,
)
