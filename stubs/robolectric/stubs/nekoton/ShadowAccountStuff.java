// Part of the nekoton_ffi stand-in (see Handles): AccountStuff, the account a transfer is prepared
// against; here it is only the account's address on the in-memory network (Chain).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountStuff;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = AccountStuff.class, callNativeMethodsByDefault = true)
public class ShadowAccountStuff {
    @RealObject
    private AccountStuff real;

    @Implementation
    protected MsgAddressInt addr() {
        return ShadowMsgAddressInt.of(Handles.of(real));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
