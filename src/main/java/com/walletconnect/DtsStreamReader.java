/*
 * Splits a byte stream into audio frames with a three-state machine run by consume: state 0 scans
 * for a four-byte sync word, state 1 gathers an 18-byte header into scratch, and state 2 copies
 * the rest of the frame to trackOutput. The first complete header also builds the StreamFormat,
 * which is kept across seeks, and every header gives the frame size and duration. createTracks
 * must run before consume because it sets trackOutput and formatId. packetStarted supplies the
 * time stamped on each finished frame, which is then advanced by the frame duration.
 */
package com.walletconnect;

import java.util.Arrays;

public final class DtsStreamReader implements ConnectionListener {
    /**
     * Holds the sync word and header; the same 18 bytes are also written out as the start of each
     * sample.
     */
    public final BitReader scratch;
    public final String language;
    public String formatId;
    public SampleOutput trackOutput;
    /**
     * 0 scans for sync, 1 reads the header and 2 copies the frame body; any other value makes
     * consume throw.
     */
    public int state;
    /**
     * Counts the bytes of the current frame handled so far, header included, so it is compared
     * against both 18 and sampleSize.
     */
    public int sampleBytesRead;
    public int sampleSize;
    public int syncWord;
    /**
     * The sentinel -9223372036854775807 means no time is known; frames finished in that state get
     * no metadata and the time is not advanced.
     */
    public long timeUs;
    public StreamFormat format;
    public long durationUs;

    public DtsStreamReader(String language) {
        this.scratch = new BitReader(new byte[18]);
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public final void seek() {
        this.state = 0;
        this.sampleBytesRead = 0;
        this.syncWord = 0;
        // format and durationUs are kept, so the next header does not rebuild the format.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void createTracks(ConnectionSession session, PayloadReader.TrackIdSource generator) {
        generator.generateNewId();
        generator.ensureInitialized();
        formatId = generator.formatId;
        generator.ensureInitialized();
        // trackOutput is assigned only here, so this call must come before consume.
        trackOutput = session.track(generator.trackId, 1);
    }

    @Override
    public final void packetStarted(int flags, long timeUs) {
        // A sentinel keeps the current value, so a packet without a time continues from the time
        // already advanced.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }

    @Override
    public final void consume(BitReader data) {
        Checks.checkStateNotNull(trackOutput);
        block4:
        while (true) {
            int bytesLeft;
            // The loop exits only when input runs out, so one call can span several frames and a
            // frame can span several calls.
            if ((bytesLeft = data.limit - data.position) <= 0) {
                return;
            }
            switch (state) {
                case 0: {
                    // Scan byte by byte for one of the sync words.
                    while (true) {
                        if (data.limit - data.position <= 0) {
                            bytesLeft = 0;
                            break;
                        }
                        // Example: after bytes 0x12 0x34 0x56 0x78, syncWord holds 0x12345678, and
                        // the next byte shifts 0x12 out.
                        syncWord = syncWord << 8 | data.readUnsignedByte();
                        if (syncWord == 2147385345 || syncWord == -25230976 ||
                        syncWord == 536864768 || syncWord == -14745368) {
                            byte[] scratchData = scratch.data;
                            scratchData[0] = (byte) (syncWord >> 24 & 0xFF);
                            scratchData[1] = (byte) (syncWord >> 16 & 0xFF);
                            scratchData[2] = (byte) (syncWord >> 8 & 0xFF);
                            scratchData[3] = (byte) (syncWord & 0xFF);
                            // The four sync bytes are already in scratch, so the header read
                            // resumes at offset 4; clearing syncWord stops those bytes from
                            // matching again.
                            sampleBytesRead = 4;
                            syncWord = 0;
                            // Serves only as a found flag; 0 means the input ended mid-scan, so
                            // the state stays 0 and the partial window carries over to the next
                            // call.
                            bytesLeft = 1;
                            break;
                        }
                    }
                    if (bytesLeft != 0) {
                        this.state = 1;
                        continue block4;
                    }
                    continue block4;
                }
                case 1: {
                    // Takes at most what is left of the 18 header bytes, so a header split across
                    // calls is finished on later calls.
                    int bytesToRead = Math.min(bytesLeft, 18 - sampleBytesRead);
                    data.readBytes(scratch.data, sampleBytesRead, bytesToRead);
                    if ((sampleBytesRead += bytesToRead) == 18) {
                        // The header is complete; parse it.
                        byte[] headerData = scratch.data;

                        if (format == null) {
                            final String formatId = this.formatId;
                            BitStream bits;
                            if (headerData[0] == 127) {
                                bits = new BitStream(headerData.length, headerData);
                            } else {
                                // Only a copy is changed, so headerData keeps the original bytes
                                // for the size and block fields read below.
                                byte[] frame = Arrays.copyOf(headerData, headerData.length);
                                if (frame[0] == -2 || frame[0] == -1) {
                                    // Swap the two bytes of each 16-bit word.
                                    for (int i = 0; i < frame.length - 1; i += 2) {
                                        byte swapped = frame[i];
                                        frame[i] = frame[i + 1];
                                        frame[i + 1] = swapped;
                                    }
                                }
                                bits = new BitStream(frame.length, frame);
                                if (frame[0] == 31) {
                                    // Pack the low 14 bits of each 16-bit word contiguously.
                                    BitStream source = new BitStream(frame.length, frame);
                                    while (source.bitsLeft() >= 16) {
                                        source.skipBits(2);
                                        int value = source.readBits(14) & 0x3FFF;
                                        int bitOffset = bits.bitOffset;
                                        // Example: at bitOffset 4, firstBits is 4 and firstShift
                                        // is 0, so the top 4 value bits fill the low half of the
                                        // byte; remaining drops from 10 to 2 after one full byte,
                                        // and the last 2 bits go to the top of the next byte with
                                        // lastShift 6.
                                        int firstBits = Math.min(8 - bitOffset, 14);
                                        int firstShift = 8 - bitOffset - firstBits;
                                        byte[] target = bits.data;
                                        int byteOffset = bits.byteOffset;
                                        // Keeps the bits before bitOffset and below the field, and
                                        // clears the bits about to be written.
                                        target[byteOffset] = (byte) ((0xFF00 >> bitOffset | (1 << firstShift) - 1) & target[byteOffset]);
                                        int remaining = 14 - firstBits;
                                        target[byteOffset] = (byte) (target[byteOffset] | value >>> remaining << firstShift);
                                        int index = byteOffset + 1;
                                        while (remaining > 8) {
                                            remaining -= 8;
                                            bits.data[index] = (byte) (value >>> remaining);
                                            index++;
                                        }
                                        int lastShift = 8 - remaining;
                                        bits.data[index] = (byte) (bits.data[index] & (1 << lastShift) - 1);
                                        bits.data[index] = (byte) (bits.data[index] | (value & (1 << remaining) - 1) << lastShift);
                                        bits.skipBits(14);
                                        bits.assertValidOffset();
                                    }
                                }
                                bits.reset(frame.length, frame);
                            }
                            // Field reads start 60 bits in, past the four sync bytes and the bits
                            // after them that the format does not use.
                            bits.skipBits(60);
                            int channelMode = bits.readBits(6);
                            int channelCount = DtsTables.channelCountTable[channelMode];
                            int sampleRateIndex = bits.readBits(4);
                            int sampleRate = DtsTables.sampleRateTable[sampleRateIndex];
                            int bitrateIndex = bits.readBits(5);
                            // Indices of 29 and above give -1 and leave the peak bitrate unset;
                            // any other index gives the table value times 1000, halved.
                            int bitrate = bitrateIndex >= 29 ? -1 : DtsTables.bitrateTable[bitrateIndex] * 1000 / 2;
                            bits.skipBits(10);
                            channelCount = channelCount + (bits.readBits(2) > 0 ? 1 : 0);
                            StreamFormat.Builder builder = new StreamFormat.Builder();
                            builder.id = formatId;
                            builder.sampleMimeType = "audio/vnd.dts";
                            builder.peakBitrate = bitrate;
                            builder.channelCount = channelCount;
                            builder.sampleRate = sampleRate;
                            builder.drmInitData = null;
                            builder.language = language;
                            final StreamFormat format = new StreamFormat(builder);
                            this.format = format;
                            trackOutput.format(format);
                        }
                        if (headerData[0] == -2) {
                            // Each layout, chosen by the original first byte, holds a 14-bit field
                            // plus one; in the last branch, byte5&3 = 0, byte6 = 0x3F and a byte7
                            // high nibble of 0xF give 1023, so sampleSize is 1024.
                            sampleSize = ((headerData[4] & 0x03) << 12 | (headerData[7] & 0xFF) << 4 |
                                    (headerData[6] & 0xF0) >> 4) + 1;
                        } else if (headerData[0] == -1) {
                            sampleSize = ((headerData[7] & 0x03) << 12 | (headerData[6] & 0xFF) << 4 |
                                    (headerData[9] & 0x3C) >> 2) + 1;
                        } else if (headerData[0] == 31) {
                            sampleSize = ((headerData[6] & 0x03) << 12 | (headerData[7] & 0xFF) << 4 |
                                    (headerData[8] & 0x3C) >> 2) + 1;
                        } else {
                            sampleSize = ((headerData[5] & 0x03) << 12 | (headerData[6] & 0xFF) << 4 |
                                    (headerData[7] & 0xF0) >> 4) + 1;
                        }

                        // For these two layouts the size is scaled by 16/14, so 1400 becomes 1600.
                        if (headerData[0] == -1 || headerData[0] == 31) {
                            // 14 bits per 16 from raw stream
                            this.sampleSize = sampleSize * 16 / 14;
                        }
                        int blocks;
                        if (headerData[0] == -2) {
                            // The block count is a 7-bit field plus one, times 32; for example, a
                            // field of 15 gives 512.
                            blocks = (((headerData[5] & 0x01) << 6 | (headerData[4] & 0xFC) >> 2) + 1) * 32;
                        } else if (headerData[0] == -1) {
                            blocks = (((headerData[4] & 0x07) << 4 | (headerData[7] & 0x3C) >> 2) + 1) * 32;
                        } else if (headerData[0] == 31) {
                            blocks = (((headerData[5] & 0x07) << 4 | (headerData[6] & 0x3C) >> 2) + 1) * 32;
                        } else {
                            blocks = (((headerData[4] & 0x01) << 6 | (headerData[5] & 0xFC) >> 2) + 1) * 32;
                        }

                        // Example: 512 blocks at a sample rate of 48000 give 512000000 / 48000 =
                        // 10666 microseconds per frame.
                        this.durationUs = (int) (blocks * 1000000L / this.format.sampleRate);
                        scratch.setPosition(0);
                        // The header goes out as the start of the sample, and sampleBytesRead
                        // stays at 18, so the body copied in state 2 counts toward the same
                        // sampleSize.
                        this.trackOutput.sampleData(18, this.scratch);

                        this.state = 2;
                    }
                    continue block4;
                }
                case 2: {
                    // Copies no further than the frame end, so the bytes after it are left for the
                    // next sync scan.
                    final int sampleBytesRemaining = Math.min(bytesLeft, sampleSize - sampleBytesRead);
                    trackOutput.sampleData(sampleBytesRemaining, data);
                    sampleBytesRead += sampleBytesRemaining;
                    if (sampleBytesRead == sampleSize) {
                        if (timeUs != -9223372036854775807L) {
                            // The size passed is the whole frame, header included.
                            trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
                            timeUs += durationUs;
                        }
                        state = 0;
                    }
                    continue block4;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }
}
