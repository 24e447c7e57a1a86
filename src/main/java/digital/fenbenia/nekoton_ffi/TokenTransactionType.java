package digital.fenbenia.nekoton_ffi;

/**
 * Each id equals the constant's ordinal, 0 through 6, so reordering constants changes both.
 */
public enum TokenTransactionType {
    /**
    Incoming token transfer
    */
    INCOMING_TRANSFER (0),
    /**
    Outgoing token transfer
    */
    OUTGOING_TRANSFER (1),
    /**
    Swap back
    */
    SWAP_BACK (2),
    /**
    Accept
    */
    ACCEPT (3),
    /**
    Transfer bounced
    */
    TRANSFER_BOUNCED (4),
    /**
    Swap back bounced
    */
    SWAP_BACK_BOUNCED (5),
    INVALID (6), ;

    private final int id;
    TokenTransactionType(int id) { this.id = id; }
}
