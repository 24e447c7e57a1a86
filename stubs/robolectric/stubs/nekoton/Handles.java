// Part of the nekoton_ffi stand-in (see README "Stand-ins"): the native library behind
// digital.fenbenia.nekoton_ffi cannot be had here, so Robolectric shadows in this package answer its
// native methods in plain Java. This class keeps the state behind each native handle: the Java
// wrappers hold a long "pointer", and here that number names a Java object.
package stubs.nekoton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

final class Handles {
    private static final Map<Long, Object> TABLE = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private Handles() {
    }

    /** Builds a wrapper of the given nekoton_ffi class through its private (long) constructor. */
    static <T> T wrap(Class<T> type, Object state) {
        long id = NEXT.getAndIncrement();
        TABLE.put(id, state);
        return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, id));
    }

    @SuppressWarnings("unchecked")
    static <S> S of(Object wrapper) {
        AtomicLong pointer = ReflectionHelpers.getField(wrapper, "pointer");
        Object state = TABLE.get(pointer.get());
        if (state == null) {
            throw new IllegalStateException(wrapper.getClass().getSimpleName() + " was dropped");
        }
        return (S) state;
    }

    static void drop(long pointer) {
        TABLE.remove(pointer);
    }
}
