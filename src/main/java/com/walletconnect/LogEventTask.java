/*
 * Formats one log message with a prefix of level, process and version, and stores it in shared
 * preferences through the session storage's error entry. When that storage is not initialized, it
 * only prints a notice. The process type and version code are worked out on the first run and
 * cached on the Logger3, so later tasks skip that work. Of the messages recorded since the entry
 * was last reset, one is kept, chosen at random with roughly equal odds, next to a running count.
 */
package com.walletconnect;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class LogEventTask implements Runnable {
    public final Logger3 logger;
    public final int level;
    public final String format;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public LogEventTask(Logger3 logger, int level, String format, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.level = level;
        this.format = format;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionStorage storage = ((p09) this.logger.service).P;
        p09.i(storage);
        // Without an initialized store there is nowhere to write, so the notice goes only to the
        // Android log at priority 6 (Log.ERROR).
        if (!storage.initialized) {
            Log.println(6, this.logger.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        Logger3 owner = this.logger;
        // processType 0 means not yet resolved; afterwards it holds 'C' for the main process or
        // 'c' otherwise.
        if (owner.processType == 0) {
            ProcessConfig config = ((p09) owner.service).O;
            if (config.isMainProcess == null) {
                synchronized (config) {
                    // The null test is repeated inside the lock so only one thread computes
                    // isMainProcess.
                    if (config.isMainProcess == null) {
                        ApplicationInfo applicationInfo = ((p09) config.service).e.getApplicationInfo();
                        String currentProcess = ProcessUtils.getProcessName();
                        if (applicationInfo != null) {
                            String processName = applicationInfo.processName;
                            // A null processName counts as not the main process.
                            config.isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcess));
                        }
                        // If no ApplicationInfo was available, the main process is assumed and an
                        // error is logged.
                        if (config.isMainProcess == null) {
                            config.isMainProcess = Boolean.TRUE;
                            Logger3 serviceLogger = ((p09) config.service).Q;
                            p09.k(serviceLogger);
                            serviceLogger.errorLog.log("My process not in the list of running processes");
                        }
                    }
                }
            }
            if (config.isMainProcess.booleanValue()) {
                Logger3 mainLogger = this.logger;
                ((p09) mainLogger.service).getClass();
                mainLogger.processType = 'C';
            } else {
                Logger3 otherLogger = this.logger;
                ((p09) otherLogger.service).getClass();
                otherLogger.processType = 'c';
            }
        }
        Logger3 versionLogger = this.logger;
        // A negative versionCode means unset; it is filled once with a fixed value.
        if (versionLogger.versionCode < 0) {
            ((p09) versionLogger.service).O.getVersion();
            versionLogger.versionCode = 77000L;
        }
        // level indexes this string, so Android priorities map to letters: 2 to 'V', 3 'D', 4 'I',
        // 5 'W', 6 'E', 7 'A'; values outside 0 to 8 throw StringIndexOutOfBoundsException.
        char levelChar = "01VDIWEA?".charAt(this.level);
        Logger3 current = this.logger;
        char processType = current.processType;
        long versionCode = current.versionCode;
        String message = Logger3.formatMessage(true, this.format, this.arg1, this.arg2, this.arg3);
        // Example: level 6 in the main process with versionCode 77000 gives the prefix "2EC77000",
        // which CodecHelpers.join combines with ':' and the message.
        StringBuilder sb = new StringBuilder("2");
        sb.append(levelChar);
        sb.append(processType);
        sb.append(versionCode);
        String entry = CodecHelpers.join(sb, ":", message);
        // Capped at 1024 characters to bound one preference value.
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        PersistedEntry errorEntry = storage.errorEntry;
        if (errorEntry != null) {
            SessionStorage entryStorage = errorEntry.storage;
            entryStorage.checkThread();
            // A zero under startKey triggers reset() before the count is read.
            if (entryStorage.getPreferences().getLong(errorEntry.startKey, 0L) == 0) {
                errorEntry.reset();
            }
            if (entry == null) {
                entry = "";
            }
            long count = entryStorage.getPreferences().getLong(errorEntry.countKey, 0L);
            String valueKey = errorEntry.valueKey;
            // The first message is stored outright with a count of 1.
            if (count <= 0) {
                SharedPreferences.Editor editor = entryStorage.getPreferences().edit();
                editor.putString(valueKey, entry);
                editor.putLong(errorEntry.countKey, 1L);
                editor.apply();
                return;
            }
            MeasurementUtils utils = ((p09) entryStorage.service).T;
            p09.i(utils);
            // Masking clears the sign bit, so sample lies in 0 to Long.MAX_VALUE.
            long sample = utils.random().nextLong() & Long.MAX_VALUE;
            long newCount = count + 1;
            // keeps each entry with equal probability (reservoir sampling)
            boolean keep = sample < Long.MAX_VALUE / newCount;
            SharedPreferences.Editor sampledEditor = entryStorage.getPreferences().edit();
            if (keep) {
                sampledEditor.putString(valueKey, entry);
            }
            // The count grows even when the message is dropped, so later odds keep shrinking.
            sampledEditor.putLong(errorEntry.countKey, newCount);
            sampledEditor.apply();
        }
    }
}
