/*
 * Dashboard collection display styles, each mapped to a fixed integer code from one to five.
 */
package fenbenia.digital.data.dto.dashboard

enum class CollectionAppearanceEnum(val value: Int) {
    TITLE_TYPE(1),
    BIG_HORIZONTAL_TYPE(2),
    SMALL_HORIZONTAL_TYPE(3),
    GRID_TYPE(4),
    NFT_NOT_SUPPORTED_TYPE(5)
}
