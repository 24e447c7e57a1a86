// Part of the nekoton_ffi stand-in (see Handles): MsgAddressInt over Address.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = MsgAddressInt.class, callNativeMethodsByDefault = true)
public class ShadowMsgAddressInt {
    @RealObject
    private MsgAddressInt real;

    static MsgAddressInt of(Address address) {
        return address == null ? null : Handles.wrap(MsgAddressInt.class, address);
    }

    static Address address(MsgAddressInt address) {
        return Handles.of(address);
    }

    @Implementation
    protected static boolean validate(String value) {
        try {
            Address.parse(value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Implementation
    protected static MsgAddressInt repack(String value) {
        return of(Address.parse(value));
    }

    @Implementation
    public String toString() {
        return address(real).toString();
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
