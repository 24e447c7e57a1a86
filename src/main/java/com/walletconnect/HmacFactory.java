/*
 * Single-method factory that produces an HmacImpl from raw key bytes and DigestParams.
 */
package com.walletconnect;

import org.kethereum.crypto.impl.hashing.DigestParams;
import org.kethereum.crypto.impl.mac.HmacImpl;

public interface HmacFactory {
    HmacImpl createHmac(byte[] bArr, DigestParams digestParams);
}
