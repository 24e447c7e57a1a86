/*
 * Reorders or drops the channels of 16-bit PCM audio using a caller-supplied channel map. The
 * caller sets pendingOutputChannels, configure checks the map against the input format and decides
 * whether any work is needed, and onFlush makes that map the active one. queueInput then copies
 * the chosen samples of each frame into the output buffer. onReset clears both maps.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingAudioProcessor extends AudioProcessor {
    /**
     * Map set by the caller: entry i names the input channel written to output channel i. It takes
     * effect only at the next flush, and a null map makes configure report NOT_SET.
     */
    public int[] pendingOutputChannels;
    public int[] outputChannels;
    @Override
    public AudioProcessing.AudioFormat configure(AudioProcessing.AudioFormat inputAudioFormat)
            throws AudioProcessing.AudioFormatException {
        int[] outputChannels = pendingOutputChannels;
        if (outputChannels == null) {
            return AudioProcessing.AudioFormat.NOT_SET;
        }
        // Only encoding 2 (16-bit PCM) is accepted.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessing.AudioFormatException(inputAudioFormat);
        }

        // The map is active if it changes the channel count or moves any channel. On stereo input,
        // {0,1} gives NOT_SET, {1,0} swaps the channels and {0} yields mono.
        boolean active = inputAudioFormat.channelCount != outputChannels.length;
        for (int i = 0; i < outputChannels.length; i++) {
            int channel = outputChannels[i];
            // Any map entry that names a channel the input lacks makes the format unsupported.
            if (channel >= inputAudioFormat.channelCount) {
                throw new AudioProcessing.AudioFormatException(inputAudioFormat);
            }
            active |= (channel != i);
        }
        return active ? new AudioProcessing.AudioFormat(inputAudioFormat.sampleRate, outputChannels.length,
                2) : AudioProcessing.AudioFormat.NOT_SET;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {

        // Uses the map promoted by onFlush, not the pending one, so a newly set map is not used
        // until a flush.
        int[] outputChannels = Objects.requireNonNull(this.outputChannels);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Example: 100 bytes of 4-byte stereo frames give 25 frames; with a one-entry map the
        // output is 25 × 2 = 50 bytes.
        int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
        int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
        ByteBuffer buffer = replaceOutputBuffer(outputSize);
        while (position < limit) {
            for (int channelIndex : outputChannels) {
                // Absolute reads leave the input position alone; each sample is 2 bytes, so
                // channel c starts 2*c bytes into the frame.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += inputAudioFormat.bytesPerFrame;
        }
        // Marks the whole input as consumed.
        inputBuffer.position(limit);
        // Flips the output so it is ready to be read from the start.
        buffer.flip();
    }

    @Override
    public void onFlush() {
        outputChannels = pendingOutputChannels;
    }

    @Override
    public void onReset() {
        outputChannels = null;
        pendingOutputChannels = null;
    }

}
