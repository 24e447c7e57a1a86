/*
 * Parses an MPEG-2 video stream arriving in chunks. onError copies each chunk to the output track,
 * scans it for start codes, gathers the sequence header and its extension in CsdBuffer until a
 * Format can be built, and emits one sample per picture when the next picture or sequence header
 * start code arrives. onResponse must run first to create the track, onOpen clears scan state, and
 * onProgress supplies the timestamp for the next frame. With a SeiReader, user data is collected
 * and passed to it with the current frame time.
 */
package com.walletconnect;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class Mpeg2VideoReader implements FrameReader {
    /**
     * Indexed by the low nibble of header byte 7 minus 1; for example, nibble 4 gives index 3,
     * 30000/1001 ≈ 29.97 fps.
     */
    public static final double[] FRAME_RATES = {
            (double) 24000 / 1001,
            (double) 24 / 1,
            (double) 25 / 1,
            (double) 30000 / 1001,
            (double) 30 / 1,
            (double) 50 / 1,
            (double) 60000 / 1001,
            (double) 60 / 1
    };
    /**
     * Remembers partial start codes at the end of a chunk so findStartCode can match a code split
     * across chunks.
     */
    public final boolean[] prefixFlags;
    public final com.walletconnect.Mpeg2VideoReader.CsdBuffer csdBuffer;
    public final SeiReader sei;
    public final UserDataReader userDataReader;
    public final Request scratch;
    /**
     * Derived from the frame rate; it advances frameTimeUs when a picture has no timestamp of its
     * own.
     */
    public long frameDurationUs;
    public TrackOutput output;
    public String formatId;
    /**
     * The -9223372036854775807 value is used throughout as the marker for no known time.
     */
    public long pendingTimeUs;
    public boolean isKeyframe;
    public boolean foundFirst;
    public boolean hasOutputFormat;
    /**
     * Total bytes appended to the output since onOpen; framePosition is that count at the start of
     * the current frame.
     */
    public long frameTimePosition;
    public long framePosition;
    public boolean hasPicture;
    public long frameTimeUs;


    public Mpeg2VideoReader(SeiReader sei) {
        this.sei = sei;
        prefixFlags = new boolean[4];
        csdBuffer = new com.walletconnect.Mpeg2VideoReader.CsdBuffer();
        // User-data reading and its scratch buffer exist only with a SeiReader; the later null
        // check on userDataReader guards every SEI step.
        if (sei != null) {
            userDataReader = new UserDataReader(178);
            scratch = new Request();
        } else {
            userDataReader = null;
            scratch = null;
        }
        pendingTimeUs = -9223372036854775807L;
        frameTimeUs = -9223372036854775807L;
    }

    /**
     * hasOutputFormat is kept, so the Format is not built again after this reset.
     */
    @Override
    public final void onOpen() {
        StartCodeUtil.clearPrefixFlags(prefixFlags);
        csdBuffer.reset();
        if (userDataReader != null) {
            userDataReader.reset();
        }
        frameTimePosition = 0;
        foundFirst = false;
        pendingTimeUs = -9223372036854775807L;
        frameTimeUs = -9223372036854775807L;
    }

    @Override
    public final void onResponse(Channel chunkIndex, PayloadReader.Options trackIdGenerator) {
        // Two ids are generated: formatId is read after the first, and the second trackId opens
        // the output track.
        trackIdGenerator.reset();
        trackIdGenerator.generateNewId();
        formatId = trackIdGenerator.formatId;
        trackIdGenerator.generateNewId();
        output = chunkIndex.track(trackIdGenerator.trackId, 2);
        if (sei != null) {
            sei.onResponse(chunkIndex, trackIdGenerator);
        }
    }

    @Override
    public final void onError(Request data) {
        int position;
        int limit;
        int offset;
        byte[] dataArray;
        // onResponse must have created the output track before any data arrives.
        Checks.requireInitialized(output);
        position = data.position;
        limit = data.limit;
        dataArray = data.data;
        // The whole chunk goes to the output at once; later sample sizes and offsets are counted
        // back from this running total.
        frameTimePosition += (limit - position);
        output.appendData(limit - position, data);
        while (true) {
            offset = StartCodeUtil.findStartCode(dataArray, position, limit, prefixFlags);

            // Reaching the limit means no further start code in this chunk.
            if (offset == limit) {
                break;
            }

            // We've seen the start of a frame start code. We need the byte following it.
            int frameStartCode = offset + 3;
            int startCodeValue = data.data[frameStartCode] & 0xFF; // Access byte as unsigned

            // This is negative when the start code began in the previous chunk; its magnitude is
            // how many prefix bytes were already appended.
            int bytesBeforeStartCode = offset - position;

            if (!hasOutputFormat) {
                if (bytesBeforeStartCode > 0) {
                    csdBuffer.append(dataArray, position, offset);
                }
                // Those already-appended prefix bytes are removed from the header buffer, so
                // CsdBuffer appends the full 00 00 01 itself.
                int bytesConsumedByFrame = bytesBeforeStartCode < 0 ? -bytesBeforeStartCode : 0;

                if (csdBuffer.consume(bytesConsumedByFrame, startCodeValue)) {
                    // CSD is fully extracted
                    String formatId = this.formatId;
                    Objects.requireNonNull(formatId);

                    byte[] csdData = Arrays.copyOf(csdBuffer.sequenceHeader, csdBuffer.sequenceHeaderLength);

                    // Width is 12 bits from bytes 4-5 and height 12 bits from bytes 5-6; bytes
                    // 0x2D, 0x01, 0xE0 give 720 x 480.
                    int width = (csdData[4] & 0xFF) << 4 | (csdData[5] & 0xF0) >> 4;
                    int height = (csdData[5] & 0x0F) << 8 | (csdData[6] & 0xFF);

                    float pixelWidthHeightRatio;
                    int aspectRatioInfo = (csdData[7] & 0xF0) >> 4;

                    // Turns the display aspect code into a pixel aspect; code 3 at 720 x 480 gives
                    // 7680 / 6480 ≈ 1.185, other unmatched codes give 1.
                    switch (aspectRatioInfo) {
                        case 2:
                            pixelWidthHeightRatio = (float) (height * 4) / (width * 3);
                            break;
                        case 3:
                            pixelWidthHeightRatio = (float) (height * 16) / (width * 9);
                            break;
                        case 4:
                            pixelWidthHeightRatio = (float) (height * 121) / (width * 100);
                            break;
                        default:
                            pixelWidthHeightRatio = 1;
                            break;
                    }

                    Format.Builder builder = new Format.Builder();
                    builder.id = formatId;
                    builder.sampleMimeType = "video/mpeg2";
                    builder.width = width;
                    builder.height = height;
                    builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                    builder.initializationData = Collections.singletonList(csdData);
                    Format format = new Format(builder);

                    long frameDurationUs = 0;
                    // frameRate is in the lower 4 bits
                    int frameRateIndex = (csdData[7] & 0x0F) - 1;
                    // A zero nibble or one past the table leaves frameDurationUs at 0, so untimed
                    // frames then repeat the previous time.
                    if (frameRateIndex >= 0 && frameRateIndex < FRAME_RATES.length) {
                        double frameRate = FRAME_RATES[frameRateIndex];

                        int frameRateExtensionN = (csdData[csdBuffer.csdStartPosition + 9] & 0x60) >> 5;
                        int frameRateExtensionD = csdData[csdBuffer.csdStartPosition + 9] & 0x1F;
                        // The extension scales the rate by (N + 1) / (D + 1); N = 1, D = 0 doubles
                        // it, and equal values leave it unchanged.
                        if (frameRateExtensionN != frameRateExtensionD) {
                            frameRate *= (double) (frameRateExtensionN + 1) / (frameRateExtensionD + 1);
                        }

                        // At 29.97 fps this gives 33366 microseconds per frame.
                        frameDurationUs = (long) (1000000 / frameRate);
                    }

                    Pair<Format, Long> result = Pair.create(format, frameDurationUs);

                    output.format(result.first);
                    this.frameDurationUs = result.second;

                    hasOutputFormat = true;
                }
            }

            // Feed sei, if reading user data.
            if (userDataReader != null) {
                int bytesConsumedByFrame = 0;
                if (bytesBeforeStartCode > 0) {
                    userDataReader.append(dataArray, position, offset);
                } else {
                    bytesConsumedByFrame = -bytesBeforeStartCode;
                }
                // Complete user data is unescaped into scratch and handed to the SeiReader with
                // the current frame's time.
                if (userDataReader.isComplete(bytesConsumedByFrame)) {
                    int unescapedLength =
                            StartCodeUtil.unescapeLength(userDataReader.length, userDataReader.buffer);
                    int sdkVersion = Util.SDK_INT;
                    scratch.setData(unescapedLength, userDataReader.buffer);
                    sei.consume(frameTimeUs, scratch);
                }
                // If the start code belong to User data ,add it to user data reader
                if (startCodeValue == 0xB2) {
                    // The user-data start code is registered only when the byte before its code
                    // value is 0x01 or lies before the current scan position.
                    if (frameStartCode - 1 < position || data.data[frameStartCode - 1] == 0x01) {
                        userDataReader.addStartCode(startCodeValue);
                    }
                }
            }
            // Output a finished frame, if we have one.

            if (startCodeValue == 0 || startCodeValue == 0xB3) {
                // Bytes after this start code belong to the next frame, so they are left out of
                // the finished sample.
                int bytesWrittenPastPosition = limit - offset;
                // A sample is written only for a real picture, once the format exists and a time
                // is known; with 5000 bytes written, the frame starting at 1000 and 200 bytes past
                // the code, the size is 3800.
                if (hasPicture && hasOutputFormat && frameTimeUs != -9223372036854775807L) {
                    int flags = isKeyframe ? 1 : 0;
                    int size = (int) (frameTimePosition - framePosition) - bytesWrittenPastPosition;
                    output.sampleMetadata(frameTimeUs, flags, size, bytesWrittenPastPosition, null);
                }
                // A new frame starts here; its time is the pending timestamp if one arrived,
                // otherwise the previous time plus one frame duration.
                if (!foundFirst || hasPicture) {
                    framePosition = frameTimePosition - bytesWrittenPastPosition;
                    frameTimeUs =
                            pendingTimeUs != -9223372036854775807L
                                    ? pendingTimeUs
                                    : (frameTimeUs == -9223372036854775807L ? -9223372036854775807L : frameTimeUs + frameDurationUs);
                    isKeyframe = false;
                    pendingTimeUs = -9223372036854775807L;
                    foundFirst = true;
                }
                // Only a picture start code (0x00) marks the next frame as holding a picture; a
                // sequence header start code does not.
                hasPicture = startCodeValue == 0;
            } else if (startCodeValue == 0xB8) {
                // A group-of-pictures start code (0xB8) marks the frame being built as a keyframe.
                isKeyframe = true;
            }

            // The next search starts at the code value byte, so a header being collected keeps
            // that byte.
            position = frameStartCode;
        }
        // Treat all of the data in the input data as a continuation of the start code. Write it to our
        // structures in case the start code ends up being split across inputs.
        if (!hasOutputFormat) {
            // Leftover bytes are kept so a header or user data split across chunks continues in
            // the next call.
            csdBuffer.append(dataArray, position, limit);
        }

        // Feed the whole buffer to SEI.
        if (userDataReader != null) {
            userDataReader.append(dataArray, position, limit);
        }
    }

    /**
     * The timestamp is held until the next frame begins, then cleared.
     */
    @Override
    public final void onProgress(int blockSizeBytes, long pesTimeUs) {
        this.pendingTimeUs = pesTimeUs;
    }

    @Override
    public final void onClose() {
    }

    /**
     * Collects the sequence header and any following extension, including their start codes, so
     * the Format can be built from one array.
     */
    public static final class CsdBuffer {

        public static final byte[] START_CODE = {0, 0, 1};

        public byte[] sequenceHeader;
        public int sequenceHeaderLength;
        public boolean readingExtension;
        public int csdStartPosition;

        public CsdBuffer() {
            sequenceHeader = new byte[128];
        }

        public void reset() {
            readingExtension = false;
            sequenceHeaderLength = 0;
            csdStartPosition = 0;
        }

        /**
         * Returns true at the first start code after the header and its first extension, which
         * means the header is complete; on first seeing the extension code it records where the
         * extension begins for the frame-rate extension bits.
         */
        public boolean consume(int bytesAlreadyRead, int startCodeValue) {
            if (readingExtension) {
                sequenceHeaderLength -= bytesAlreadyRead;
                if (csdStartPosition == 0 && startCodeValue == 0xB5) { // SEQUENCE_EXTENSION_START_CODE_VALUE
                    csdStartPosition = sequenceHeaderLength;
                } else {
                    // We've reached the end of the sequence header.
                    readingExtension = false;
                    return true;
                }
            } else if (startCodeValue == 0xB3) {
                // Start of the sequence header.
                readingExtension = true;
            }
            // The buffer always holds the full three-byte prefix, since callers append only from
            // the code value byte onward.
            append(START_CODE, 0, START_CODE.length);
            return false;
        }

        public void append(byte[] data, int start, int end) {
            // Bytes are stored only between a sequence header start code and the end of the
            // header.
            if (!readingExtension) {
                return;
            }

            int extraLength = end - start;

            // Growth doubles the needed size: length 120 plus 20 new bytes in 128 slots becomes
            // 280 slots.
            if (sequenceHeader.length < sequenceHeaderLength + extraLength) {
                sequenceHeader =
                        Arrays.copyOf(sequenceHeader, (sequenceHeaderLength + extraLength) * 2);
            }
            System.arraycopy(data, start, sequenceHeader, sequenceHeaderLength, extraLength);
            sequenceHeaderLength += extraLength;
        }

    }
}
