/*
 * Enum of account statuses, each paired with its wire string.
 */
package fenbenia.digital.data.dto.browser.results.venom

enum class AccountStatusEnum(val value: String) {
    UNINIT("uninit"),
    FROZEN("frozen"),
    ACTIVE("active"),
    NONEXIST("nonexist"),
    NONE("");

    companion object {
        /**
         * Case-insensitive scan in declaration order: "Active" gives ACTIVE, and unmatched text
         * falls back to NONE.
         */
        fun fromString(text: String): AccountStatusEnum {
            for (type in values()) {
                if (type.value.equals(text, ignoreCase = true)) return type
            }
            return NONE
        }
    }
}
