// Part of the nekoton_ffi stand-in (see Handles): GenTimings of a Chain.State snapshot.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.GenTimings;
import org.joou.UInteger;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = GenTimings.class, callNativeMethodsByDefault = true)
public class ShadowGenTimings {
    @RealObject
    private GenTimings real;

    @Implementation
    protected ULong genLt() {
        Chain.State state = Handles.of(real);
        return ULong.valueOf(state.last() == null ? 0 : state.last().lt());
    }

    @Implementation
    protected UInteger genUtime() {
        return UInteger.valueOf(Handles.<Chain.State>of(real).genUtime());
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
