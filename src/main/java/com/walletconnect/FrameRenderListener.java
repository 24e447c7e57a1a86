/*
 * Forwards MediaCodec frame-rendered events to a video renderer's frame callback. When sdkInt is
 * below 30, the event is posted to the callback's handler. Otherwise it is handled on the calling
 * thread, but only if the callback is still the renderer's current one.
 */
package com.walletconnect;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final FrameOwner owner;
    public final CodecAdapter.Listener listener;

    public FrameRenderListener(final FrameOwner frameOwner, final CodecAdapter.Listener listener) {
        owner = frameOwner;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(final MediaCodec mediaCodec, final long frameRenderId, final long renderTimeNs) {
        // Calling getClass only forces a null check on owner and on the listener.
        owner.getClass();
        final VideoRenderer.FrameCallback onFrameRendered = (VideoRenderer.FrameCallback) listener;
        onFrameRendered.getClass();
        if (BinarySearch.sdkInt < 30) {
            final Handler mediaCodecHandleMessage = onFrameRendered.handler;
            // The 64-bit render id is split into two int message arguments: id 0x100000002 becomes
            // arg1 = 1 (high half) and arg2 = 2 (low half). The message is then put at the front
            // of the queue.
            final Message mediaCodecOnFrameRenderedListenerMessage = Message.obtain(mediaCodecHandleMessage, 0, (int) (frameRenderId >> 32), (int) frameRenderId);
            mediaCodecHandleMessage.sendMessageAtFrontOfQueue(mediaCodecOnFrameRenderedListenerMessage);
            return;
        }
        VideoRenderer mediaCodecOnFrameRendered = onFrameRendered.renderer;
        // Events from a callback that the renderer no longer holds are ignored.
        if (onFrameRendered == mediaCodecOnFrameRendered.frameCallback) {
            // Long.MAX_VALUE is treated as an end-of-stream marker rather than as a frame time.
            if (frameRenderId == Long.MAX_VALUE) {
                mediaCodecOnFrameRendered.endOfStreamPending = true;
            } else {
                try {
                    mediaCodecOnFrameRendered.updateFormatForTime(frameRenderId);
                    mediaCodecOnFrameRendered.notifyVideoSizeChanged();
                    mediaCodecOnFrameRendered.counters.renderedCount++;
                    mediaCodecOnFrameRendered.notifyFirstFrameRendered();
                    mediaCodecOnFrameRendered.onProcessedOutputBuffer(frameRenderId);
                } catch (ProtocolException error) {
                    // A ProtocolException is stored in pendingException instead of propagating out
                    // of the codec callback.
                    mediaCodecOnFrameRendered.pendingException = error;
                }
            }
        }
    }
}
