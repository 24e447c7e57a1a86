/*
 * Callbacks implemented by the caller and handed to KeyStore.create and verifyData. Every method
 * takes a UShort account id and completes asynchronously.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;

import org.joou.UByte;
import org.joou.UShort;

public interface LedgerConnection {
    CompletionStage<PublicKey> getPublicKey(UShort accountId);

    CompletionStage<UByte[]> sign(UShort accountId, Integer signatureId, UByte[] data);

    /**
     * Extends sign with a UShort derivation-type index and a LedgerSignatureContext. signatureId
     * is the same boxed Integer that KeyStore's signing methods take.
     */
    CompletionStage<UByte[]> signTransaction(UShort accountId,
                                             UShort hdKeyDerivationTypeIndex,
                                             Integer signatureId,
                                             UByte[] data,
                                             LedgerSignatureContext ledgerSignatureContext);
}
