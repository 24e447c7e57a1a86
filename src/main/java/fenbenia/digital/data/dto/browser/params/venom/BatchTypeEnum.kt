/*
 * Maps batch type text case-insensitively to a constant, e.g. "NEW" to NEW; unmatched text returns
 * NONE.
 */
package fenbenia.digital.data.dto.browser.params.venom

enum class BatchTypeEnum(val value: String) {
    OLD("old"),
    NEW("new"),
    NONE("");

    fun fromString(text: String): BatchTypeEnum {
        return values().firstOrNull { it.value.equals(text, ignoreCase = true) } ?: NONE
    }
}
