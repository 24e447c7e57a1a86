// Part of the nekoton_ffi stand-in (see Handles): KeyStoreEntry reads one stored key-store entry.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.KeyStoreEntry;
import digital.fenbenia.nekoton_ffi.PublicKey;
import org.joou.UShort;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = KeyStoreEntry.class, callNativeMethodsByDefault = true)
public class ShadowKeyStoreEntry {
    @RealObject
    private KeyStoreEntry real;

    @Implementation
    protected UShort getAccountId() {
        return UShort.valueOf(entry().optInt("accountId"));
    }

    /** An encrypted key is its own master key. */
    @Implementation
    protected PublicKey getMasterKey() {
        return getPublicKey();
    }

    @Implementation
    protected PublicKey getPublicKey() {
        return PublicKey.fromHex(entry().optString("publicKey"));
    }

    /**
     * Fixed in this stub, which holds only encrypted keys; nekoton reports the name of whichever
     * signer holds the entry.
     */
    @Implementation
    protected String getSignerName() {
        return "encrypted_key";
    }

    @Implementation
    protected String getName() {
        return entry().optString("name");
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private JSONObject entry() {
        return Handles.of(real);
    }
}
