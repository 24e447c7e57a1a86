/*
 * Maps a contract type string to an enum entry without regard to case, and falls back to NONE.
 */
package fenbenia.digital.data.dto.nft

enum class NftContactTypeEnum(val type: String) {
  ERC_721("ERC721"),
  ERC_1155("ERC1155"),
  NONE("");

  companion object {
    /**
     * Null or unknown input yields NONE, while "erc1155" matches ERC_1155.
     */
    fun fromString(value: String?) = values().find { it.type.equals(value, ignoreCase = true) } ?: NONE
  }
}
