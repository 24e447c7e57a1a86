/*
 * Response whose hex-string result getBlockNumber decodes into a BigInteger block number.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class EthBlockNumberResponse extends Response3<String> {
    public BigInteger getBlockNumber() {
        return HexUtils.decodeQuantity(getResult());
    }
}
