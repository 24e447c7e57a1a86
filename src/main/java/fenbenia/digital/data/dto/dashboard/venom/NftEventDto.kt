package fenbenia.digital.data.dto.dashboard.venom

/**
 * No field has a SerializedName key, unlike its sibling DTOs; price and time stay as raw text.
 */
class NftEventDto (
        val eventType: String,
        val eventTime: String,
        val price: String,
        val owner: String
)
