/*
 * Wraps a decoder IllegalStateException; the message names the codec, or reads "Decoder failed:
 * null" when codecInfo is null.
 */
package com.walletconnect;

import android.media.MediaCodec;

public class MediaCodecDecoderException extends BaseException {
    public final String diagnosticInfo;

    public MediaCodecDecoderException(IllegalStateException illegalStateException, CodecInfo codecInfo) {
        super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), illegalStateException);
        // Diagnostic info is kept only on SDK 21 or later and only when the cause is a
        // MediaCodec.CodecException; in every other case it is null.
        this.diagnosticInfo = BinarySearch.sdkInt >= 21 && (illegalStateException instanceof MediaCodec.CodecException) ? ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo() : null;
    }
}
