/*
 * Gives each of six wallet-details item kinds a fixed integer value, one through six.
 */
package fenbenia.digital.data.dto.wallet

enum class WalletDetailsAppearanceEnum(val value: Int) {
    HEADER_TYPE(1),
    TOKEN_TYPE(2),
    ADD_TOKEN_TYPE(3),
    TRANSACTION_TYPE(4),
    EMPTY_TRANSACTIONS_TYPE(5),
    TRANSACTION_DATE_TYPE(6);
}
