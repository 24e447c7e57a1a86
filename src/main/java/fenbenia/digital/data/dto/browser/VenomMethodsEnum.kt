/*
 * Maps provider method names called by web pages to enum entries, each carrying an isRestricted
 * flag. Callers resolve a name through fromString, which ignores case and returns NONE for
 * anything not listed, so they never get null and must treat NONE as the unknown case. The flags
 * are grouped: the connection and subscription-management calls at the top are unrestricted, while
 * the calls below them are restricted.
 */
package fenbenia.digital.data.dto.browser

enum class VenomMethodsEnum(
    val method: String,
    val isRestricted: Boolean,
) {
    GET_PROVIDER_STATE("getProviderState", false),
    REQUEST_PERMISSIONS("requestPermissions", false),
    DISCONNECT("disconnect", false),
    UNSUBSCRIBE("unsubscribe", false),
    UNSUBSCRIBE_ALL("unsubscribeAll", false),

    /**
     * From here through SEND_EXTERNAL_DELAYED every entry carries true except GET_CONTRACT_FIELDS
     * and UNPACK_INIT_DATA, which carry false.
     */
    GET_FULL_CONTRACT_STATE("getFullContractState", true),
    CHANGE_ACCOUNT("changeAccount", true),
    SUBSCRIBE("subscribe", true),
    GET_ACCOUNT_BY_CODE_HASH("getAccountsByCodeHash", true),
    GET_TRANSACTIONS("getTransactions", true),
    GET_TRANSACTION("getTransaction", true),
    FIND_TRANSACTION("findTransaction", true),
    RUN_LOCAL("runLocal", true),
    GET_EXPECTED_ADDRESS("getExpectedAddress", true),
    GET_CONTRACT_FIELDS("getContractFields", false),
    UNPACK_INIT_DATA("unpackInitData", false),
    GET_BOC_HASH("getBocHash", true),
    PACK_INTO_CELL("packIntoCell", true),
    UNPACK_FROM_CELL("unpackFromCell", true),
    EXTRACT_PUBLIC_KEY("extractPublicKey", true),
    CODE_TO_TVC("codeToTvc", true),
    MERGE_TVC("mergeTvc", true),
    SPLIT_TVC("splitTvc", true),
    SET_CODE_SALT("setCodeSalt", true),
    GET_CODE_SALT("getCodeSalt", true),
    ENCODE_INTERNAL_INPUT("encodeInternalInput", true),
    DECODE_INPUT("decodeInput", true),
    DECODE_OUTPUT("decodeOutput", true),
    DECODE_EVENT("decodeEvent", true),
    DECODE_TRANSACTION("decodeTransaction", true),
    DECODE_TRANSACTION_EVENTS("decodeTransactionEvents", true),
    VERIFY_SIGNATURE("verifySignature", true),

    SEND_UNSIGNED_EXTERNAL_MESSAGE("sendUnsignedExternalMessage", true),

    ADD_ASSET("addAsset", true),
    SIGN_DATA("signData", true),
    SIGN_DATA_RAW("signDataRaw", true),
    ENCRYPT_DATA("encryptData", true),
    DECRYPT_DATA("decryptData", true),
    ESTIMATE_FEES("estimateFees", true),
    SEND_MESSAGE("sendMessage", true),
    SEND_MESSAGE_DELAYED("sendMessageDelayed", true),
    SEND_EXTERNAL("sendExternalMessage", true),
    SEND_EXTERNAL_DELAYED("sendExternalMessageDelayed", true),

    /**
     * Fallback entry that fromString returns when no name matches; its flag is false.
     */
    NONE("", false);

    companion object {
        /**
         * Scans the entries in declaration order and ignores case, so "GETBOCHASH" resolves to
         * GET_BOC_HASH and "foo" resolves to NONE.
         */
        fun fromString(method: String) = values().firstOrNull { it.method.equals(method, true) } ?: NONE
    }
}
