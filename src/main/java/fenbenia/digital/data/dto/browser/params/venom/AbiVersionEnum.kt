/*
 * Lists the ABI versions, each paired with its version string, e.g. TWO_ONE with 2.1.
 */
package fenbenia.digital.data.dto.browser.params.venom

enum class AbiVersionEnum(val value: String) {
    ONE("1.0"),
    TWO("2.0"),
    TWO_ONE("2.1"),
    TWO_TWO("2.2"),
    TWO_THREE("2.3"),
}
