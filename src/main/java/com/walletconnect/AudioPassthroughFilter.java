/*
 * Predicate deciding whether a format may pass, evaluated under the sink's lock. It filters only
 * when offload is enabled, the sink is not released and the format has more than two channels;
 * otherwise every format passes.
 */
package com.walletconnect;

public final class AudioPassthroughFilter implements Predicate {
    public final AudioSink sink;

    public AudioPassthroughFilter(AudioSink audioSink) {
        this.sink = audioSink;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean z;
        AudioSink audioSink = this.sink;
        Format format = (Format) obj;
        synchronized (audioSink.lock) {
            // Example: a stereo format (channelCount 2) skips this block and returns true at the
            // end.
            if (audioSink.config.offloadEnabled && !audioSink.released && format.channelCount > 2) {
                String str = format.mimeType;
                boolean z2 = false;
                if (str != null) {
                    switch (str) {
                        case "audio/eac3-joc":
                        case "audio/ac3":
                        case "audio/ac4":
                        case "audio/eac3":
                            z = true;
                            break;
                        default:
                            z = false;
                            break;
                    }
                    if (z) {
                        // Dolby formats are accepted when the capabilities can't be checked
                        if (BinarySearch.SDK_INT < 32) {
                            return true;
                        }
                        AudioSink.Capabilities capabilities = audioSink.capabilities;
                        if (capabilities == null || !capabilities.enabled) {
                            return true;
                        }
                    }
                }
                // Any other multichannel format, or one of the four listed mime types on SDK 32+
                // with enabled capabilities, passes only if capabilities exist, are enabled,
                // support offload and direct playback, and allow the format at passthroughRate;
                // otherwise it is rejected.
                if (BinarySearch.SDK_INT >= 32) {
                    AudioSink.Capabilities capabilities2 = audioSink.capabilities;
                    if (capabilities2 != null && capabilities2.enabled && capabilities2.isOffloadSupported() && audioSink.capabilities.isDirectPlayback() && audioSink.capabilities.allowsFormat(format, audioSink.passthroughRate)) {
                        z2 = true;
                    }
                }
                return z2;
            }
            return true;
        }
    }
}
