/*
 * Kinds of NFT transaction, each tagged with a fixed id from 0 to 3.
 */
package digital.fenbenia.nekoton_ffi;

public enum NftTransactionType {
    TRANSFER(0),
    CHANGE_OWNER(1),
    CHANGE_MANAGER(2),
    INVALID(3);

    private final int id;

    NftTransactionType(int id) {
        this.id = id;
    }
}
