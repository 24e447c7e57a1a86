/*
 * One ABI parameter by name and type; components nests child parameters of the same shape, or is
 * null.
 */
package fenbenia.digital.data.dto.browser.params.venom

class AbiParam(
    val name: String,
    val type: String,
    val components: List<AbiParam>?
)
