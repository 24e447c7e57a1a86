// Part of the nekoton_ffi stand-in (see Handles): KeyStorePassword holds the password given (none: empty).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.KeyStorePassword;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = KeyStorePassword.class, callNativeMethodsByDefault = true)
public class ShadowKeyStorePassword {

    @Implementation
    protected static KeyStorePassword explicitNop(String password) {
        return Handles.wrap(KeyStorePassword.class, password == null ? "" : password);
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
