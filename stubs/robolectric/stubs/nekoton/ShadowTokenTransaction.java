// Part of the nekoton_ffi stand-in (see Handles): TokenTransaction reads one side of a token transfer
// (Chain.TokenTransfer) that a token wallet's preloadTransactions reports.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.TokenTransaction;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransferRecipient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Reads a Java Chain.TokenTransfer through Handles instead of parsing natively. For each transfer
 * only the outgoing getters or only the incoming getters answer, and the rest give null.
 */
@Implements(value = TokenTransaction.class, callNativeMethodsByDefault = true)
public class ShadowTokenTransaction {
    @RealObject
    private TokenTransaction real;

    @Implementation
    protected String outgoingTransferTokens() {
        return transfer().outgoing() ? transfer().amount().toString() : null;
    }

    @Implementation
    protected TransferRecipient outgoingTransferTo() {
        return transfer().outgoing() ? Handles.wrap(TransferRecipient.class, transfer().recipient()) : null;
    }

    @Implementation
    protected String incomingTransferTokens() {
        return transfer().outgoing() ? null : transfer().amount().toString();
    }

    @Implementation
    protected MsgAddressInt incomingTransferSenderAddress() {
        return transfer().outgoing() ? null : ShadowMsgAddressInt.of(transfer().sender());
    }

    @Implementation
    protected Transaction getGenericTransaction() {
        return ShadowTransaction.of(transfer().tx());
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.TokenTransfer transfer() {
        return Handles.of(real);
    }
}
