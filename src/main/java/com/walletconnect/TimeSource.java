/*
 * Adds time conversion and a current-time query to SeekMap; NoOpTimeSource cannot seek and answers
 * with fixed values.
 */
package com.walletconnect;

public interface TimeSource extends SeekMap {

    public final class NoOpTimeSource extends SeekMap.Unseekable implements TimeSource {
        public NoOpTimeSource() {
            // duration not set
            super(-9223372036854775807L);
        }

        /**
         * Every input converts to 0, and currentTime reports -1.
         */
        @Override
        public final long convertTime(long j) {
            return 0L;
        }

        @Override
        public final long currentTime() {
            return -1L;
        }
    }

    long convertTime(long j);

    long currentTime();
}
