/*
 * Guards AES-CMAC use: the constructor throws GeneralSecurityException unless the non-FIPS
 * algorithm compatibility setting is enabled.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

public final class AesCmacFipsCheck implements MacPrimitive {
    public AesCmacFipsCheck() throws GeneralSecurityException {
        if (!FipsConfig.AlgorithmCompatibility.ALGORITHM_NOT_FIPS.isEnabled()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }
}
