package digital.fenbenia.nekoton_ffi;

/**
 * Kinds reported by KnownPayload.getType(); ids run from 0 to 3 in declaration order, equal to
 * each ordinal.
 */
public enum KnownPayloadType {
    COMMENT(0),
    TOKEN_OUTGOING_TRANSFER(1),
    TOKEN_SWAP_BACK(2),
    INVALID(3);

    private final int id;

    KnownPayloadType(int id) {
        this.id = id;
    }
}
