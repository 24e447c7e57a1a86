// Part of the nekoton_ffi stand-in (see Handles): Library.init keeps the app's logger, and the
// stand-in reports what it does through it.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Library;
import digital.fenbenia.nekoton_ffi.Logger;
import digital.fenbenia.nekoton_ffi.LoggerLevel;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Library.class, callNativeMethodsByDefault = true)
public class ShadowLibrary {
    private static volatile Logger logger;

    @Implementation
    protected static void init(Logger appLogger) {
        logger = appLogger;
        log(LoggerLevel.INFO, "nekoton stand-in started");
    }

    @Implementation
    protected static void shutdown() {
        log(LoggerLevel.INFO, "nekoton stand-in stopped");
        logger = null;
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    static void log(LoggerLevel level, String message) {
        Logger current = logger;
        if (current != null && level.ordinal() >= current.minLevel().ordinal()) {
            current.log(level, message);
        }
    }
}
