/*
 * Five log levels declared from DEBUG to ERROR, followed by NONE.
 */
package com.walletconnect;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE;

    private LogLevel() {
    }
}
