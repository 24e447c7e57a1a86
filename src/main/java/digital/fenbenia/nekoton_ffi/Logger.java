package digital.fenbenia.nekoton_ffi;

/**
 * Caller-supplied sink passed to Library.init; log receives a LoggerLevel with each message.
 */
public interface Logger {
    LoggerLevel minLevel();

    void log(LoggerLevel level, String message);
}
