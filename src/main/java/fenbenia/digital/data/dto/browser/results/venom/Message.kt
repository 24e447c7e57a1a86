package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * src, dst, body and bodyHash may be null; hash and value are required strings.
 */
class Message(
    @u06("hash") val hash: String,
    @u06("src") val src: String?,
    @u06("dst") val dst: String?,
    @u06("value") val value: String,
    @u06("bounce") val bounce: Boolean,
    @u06("bounced") val bounced: Boolean,
    @u06("body") val body: String?,
    @u06("bodyHash") val bodyHash: String?
)
