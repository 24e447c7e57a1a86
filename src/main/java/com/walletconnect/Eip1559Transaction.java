/*
 * Represents a type-2 Ethereum transaction, which carries a chain id and replaces the single gas
 * price with a priority fee and a fee cap. encodeRlpList lays out chainId, nonce,
 * maxPriorityFeePerGas, maxFeePerGas, gasLimit, to, value, data and the access list in that order.
 * Signature fields are appended only when a signature is given.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.util.ArrayList;

import org.web3j.crypto.Sign;

public final class Eip1559Transaction extends TransactionBase {
    public final BigInteger maxPriorityFeePerGas;
    public final BigInteger maxFeePerGas;
    public final long chainId;

    public Eip1559Transaction(long chainId, BigInteger nonce, BigInteger gasLimit,
                              String to, BigInteger value, String data, BigInteger maxPriorityFeePerGas,
                              BigInteger maxFeePerGas) {
        // The base class receives null for the gas price because this transaction type has none.
        super(TxType.EIP1559, nonce, null, gasLimit, to, value, data);
        this.chainId = chainId;
        this.maxPriorityFeePerGas = maxPriorityFeePerGas;
        this.maxFeePerGas = maxFeePerGas;
    }

    @Override
    public final BigInteger getGasPrice() {
        throw new UnsupportedOperationException("not available for 1559 transaction");
    }

    @Override
    public final ArrayList encodeRlpList(Sign.SignatureData signature) {
        ArrayList rlpList = new ArrayList<>();
        rlpList.add(RlpValue.of(BigInteger.valueOf(this.chainId)));
        rlpList.add(RlpValue.of(this.nonce));
        rlpList.add(RlpValue.of(this.maxPriorityFeePerGas));
        rlpList.add(RlpValue.of(this.maxFeePerGas));
        rlpList.add(RlpValue.of(this.gasLimit));
        String to = this.to;
        // A null or empty recipient is encoded as an empty byte string, the form used for contract
        // creation.
        if (to != null && to.length() > 0) {
            byte[] toBytes = HexUtils.hexToBytes(to);
            rlpList.add(new RlpValue(toBytes));
        } else {
            rlpList.add(new RlpValue("".getBytes()));
        }
        rlpList.add(RlpValue.of(this.value));
        byte[] dataBytes = HexUtils.hexToBytes(this.data);
        rlpList.add(new RlpValue(dataBytes));
        // The access list is always encoded as an empty list.
        rlpList.add(new RlpItems());
        if (signature != null) {
            // The recovery id, derived with the chain id, goes before r and s.
            rlpList.add(RlpValue.of(BigInteger.valueOf(Sign.getRecId(signature, this.chainId))));
            byte[] rBytes = mj9.s0(signature.getR());
            rlpList.add(new RlpValue(rBytes));
            byte[] sBytes = mj9.s0(signature.getS());
            rlpList.add(new RlpValue(sBytes));
        }
        return rlpList;
    }
}
