/*
 * Defines how playback obtains DRM sessions: setup binds a manager to the playback looper and
 * player id, and supportsRequest and createDrmSession answer for each Format. prepare, release and
 * createReleaser have no-op defaults. STUB is a manager that supports no protected content.
 */
package com.walletconnect;

import android.os.Looper;

public interface DrmSessionManager {
    public static final DrmSessionManager STUB = new DrmSessionManager() {
        @Override // com.walletconnect.DrmSessionManager
        public final void setup(Looper looper, PlayerId playerId) {
        }

        @Override // com.walletconnect.DrmSessionManager
        public final DrmSessionHandle createDrmSession(DrmEventListener.Dispatcher eventDispatcher, Format format) {
            // Unprotected formats (no drmInitData) get no session, while protected ones get a
            // session already failed with error code 6001.
            if (format.drmInitData == null) {
                return null;
            }
            return new FailedDrmSession(new DrmSessionHandle.SessionError(6001, new UnsupportedDrmError()));
        }

        @Override // com.walletconnect.DrmSessionManager
        public final int supportsRequest(Format format) {
            // Returns 1 for formats that carry DRM init data and 0 otherwise, matching when
            // createDrmSession returns a failed session.
            return format.drmInitData != null ? 1 : 0;
        }
    };

    public interface Releaser {
        public static final CountFunction NO_OP_RELEASER = new CountFunction(4);

        void release();
    }

    /**
     * By default every format shares the same NO_OP_RELEASER instance.
     */
    default Releaser createReleaser(DrmEventListener.Dispatcher eventDispatcher, Format format) {
        return Releaser.NO_OP_RELEASER;
    }

    default void prepare() {
    }

    void setup(Looper playbackLooper, PlayerId playerId);

    int supportsRequest(Format format);

    default void release() {
    }

    DrmSessionHandle createDrmSession(DrmEventListener.Dispatcher eventDispatcher, Format format);
}
