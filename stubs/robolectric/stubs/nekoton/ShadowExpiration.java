// Part of the nekoton_ffi stand-in (see Handles): Expiration, the second (unix time) after which a
// message is no longer accepted.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Expiration;
import org.joou.UInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Expiration.class, callNativeMethodsByDefault = true)
public class ShadowExpiration {

    static long at(Expiration expiration) {
        return Handles.<Long>of(expiration);
    }

    @Implementation
    protected static Expiration timestamp(UInteger value) {
        return Handles.wrap(Expiration.class, value.longValue());
    }

    @Implementation
    protected static Expiration timeout(UInteger seconds) {
        return Handles.wrap(Expiration.class, System.currentTimeMillis() / 1000 + seconds.longValue());
    }

    @Implementation
    protected static Expiration never() {
        return Handles.wrap(Expiration.class, Long.MAX_VALUE);
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
