package digital.fenbenia.nekoton_ffi;

/**
 * Severity levels for Logger, with ids 0 to 4 from TRACE to ERROR, each equal to its ordinal.
 */
public enum LoggerLevel {
    TRACE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    private final int id;

    LoggerLevel(int id) {
        this.id = id;
    }
}
