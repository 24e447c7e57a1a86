/*
 * Swap readiness states, each paired with an integer code exposed as value.
 */
package fenbenia.digital.data.dto.swap

enum class SwapPermissionState(val value: Int) {
    ALLOWED(1),
    REQUIRES_APPROVE(2),
    PENDING_APPROVE(3),
    INSUFFICIENT_FUNDS(3)
}
