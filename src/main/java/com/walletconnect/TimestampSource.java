/*
 * Supplies a timestamp and lets callers set and read its output settings.
 */
package com.walletconnect;

public interface TimestampSource {
    void setOutput(OutputSettings output);

    long getTimestamp();

    OutputSettings getOutput();
}
