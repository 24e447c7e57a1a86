/*
 * Names sign screen kinds by string key; fromString matches exactly and with case, and gives NONE
 * for null or unknown keys.
 */
package fenbenia.digital.data.dto.browser

enum class SignScreenTypeEnum(
    val value: String
) {
    SIGN("sign"),
    SIGN_RAW("sign_raw"),
    ENCRYPT("encrypt"),
    DECRYPT("decrypt"),
    NONE("")

    ;

    companion object {
        fun fromString(value: String?) = values().firstOrNull { it.value == value } ?: NONE
    }
}
