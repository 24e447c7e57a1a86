/*
 * Response whose string result is parsed as a hex number to give the filter id.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class FilterIdResponse extends AsyncResult<String> {
    public BigInteger getFilterId() {
        return HexUtils.hexToBigInteger(getResult());
    }
}
