/*
 * Immutable value holding a library name, a Firelog enable flag and an event type, exposed through
 * LoggingOptions getters, with field-wise equality, hashing and a readable toString.
 */
package com.walletconnect;

public final class MLKitLoggingOptions extends LoggingOptions {

    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public MLKitLoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any LoggingOptions implementation and compares through its getters, so
        // another class with the same three values is equal to this one.
        if (obj instanceof LoggingOptions) {
            LoggingOptions loggingOptions = (LoggingOptions) obj;
            if (this.libraryName.equals(loggingOptions.getLibraryName()) && this.enableFirelog == loggingOptions.isEnableFirelog() && this.firelogEventType == loggingOptions.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003; the flag contributes 1231 when
        // true and 1237 when false, the same values Boolean.hashCode uses.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    public final String toString() {
        return "MLKitLoggingOptions{libraryName=" + this.libraryName + ", enableFirelog=" + this.enableFirelog + ", firelogEventType=" + this.firelogEventType + "}";
    }
}
