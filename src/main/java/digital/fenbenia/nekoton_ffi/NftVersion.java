/*
 * NFT standard versions, tagged with ids 0, 1 and 2 in declared order.
 */
package digital.fenbenia.nekoton_ffi;

public enum NftVersion {
    TIP_4_1(0),
    TIP_4_2(1),
    TIP_4_3(2);

    private final int id;

    NftVersion(int id) {
        this.id = id;
    }
}
