// Part of the nekoton_ffi stand-in (see Handles): AssetsList reads one stored account.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AssetsList;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.WalletType;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = AssetsList.class, callNativeMethodsByDefault = true)
public class ShadowAssetsList {
    @RealObject
    private AssetsList real;

    @Implementation
    protected PublicKey getPublic() {
        return PublicKey.fromHex(account().optString("publicKey"));
    }

    @Implementation
    protected MsgAddressInt getAddress() {
        return MsgAddressInt.repack(account().optString("address"));
    }

    @Implementation
    protected String getName() {
        return account().optString("name");
    }

    @Implementation
    protected WalletType getContract() {
        return WalletType.valueOf(account().optString("contract"));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private JSONObject account() {
        return Handles.of(real);
    }
}
