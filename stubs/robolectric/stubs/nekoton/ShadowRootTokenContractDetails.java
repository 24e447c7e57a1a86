// Part of the nekoton_ffi stand-in (see Handles): RootTokenContractDetails of a Chain.TokenInfo.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.RootTokenContractDetails;
import digital.fenbenia.nekoton_ffi.TokenWalletVersion;
import org.joou.UByte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * version() gives TIP_3 for every root here, unlike the library, which reads each root's own
 * version. The other fields come from Chain.TokenInfo.
 */
@Implements(value = RootTokenContractDetails.class, callNativeMethodsByDefault = true)
public class ShadowRootTokenContractDetails {
    @RealObject
    private RootTokenContractDetails real;

    @Implementation
    protected String name() {
        return info().name();
    }

    @Implementation
    protected String symbol() {
        return info().symbol();
    }

    @Implementation
    protected UByte decimals() {
        return UByte.valueOf(info().decimals());
    }

    @Implementation
    protected String totalSupply() {
        return info().totalSupply().toString();
    }

    @Implementation
    protected TokenWalletVersion version() {
        return TokenWalletVersion.TIP_3;
    }

    @Implementation
    protected MsgAddressInt ownerAddress() {
        return ShadowMsgAddressInt.of(info().owner());
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.TokenInfo info() {
        return Handles.of(real);
    }
}
