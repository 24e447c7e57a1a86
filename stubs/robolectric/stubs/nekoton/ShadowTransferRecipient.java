// Part of the nekoton_ffi stand-in (see Handles): TransferRecipient, the owner address a token transfer went to.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.TransferRecipient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = TransferRecipient.class, callNativeMethodsByDefault = true)
public class ShadowTransferRecipient {
    @RealObject
    private TransferRecipient real;

    @Implementation
    protected MsgAddressInt getAddress() {
        return ShadowMsgAddressInt.of(Handles.of(real));
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
