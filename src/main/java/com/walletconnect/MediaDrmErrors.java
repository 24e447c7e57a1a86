/*
 * Helpers for errors thrown as MediaDrm state exceptions.
 */
package com.walletconnect;

import android.media.MediaDrm;

public final class MediaDrmErrors {
    public static boolean isDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Casts without checking, so call it only after isDrmStateException returns true. The
     * diagnostic info string is turned into a platform code and then mapped.
     */
    public static int getDiagnosticCode(Throwable throwable) {
        return Util.getErrorCodeForMediaDrmErrorCode(Util.getErrorCodeFromPlatformDiagnosticsInfo(
                ((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
