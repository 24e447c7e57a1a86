/*
 * Parses a binary section from a ByteBuffer into a MetadataBundle of AppInfo entries, reading
 * fields bit by bit with a BitReader over the buffer's backing array. For each entry it reads a
 * numeric code and collects two text pieces from the entry's descriptors. An entry is kept only
 * when both pieces were found, and it stores them joined as prefix then suffix. The method returns
 * null when the table id is not 116 or no entry qualifies.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class TextTrackParser extends PointTable3 {
    @Override
    public final MetadataBundle parse(DecoderInput input, ByteBuffer byteBuffer) {
        byte tableId = byteBuffer.get();
        MetadataBundle result = null;
        // Only tables with id 116 are parsed
        if (tableId == 116) {
            byte[] data = byteBuffer.array();
            int limit = byteBuffer.limit();
            BitReader reader = new BitReader(limit, data);
            reader.skipBits(12);
            int sectionLength = reader.readBits(12);
            // sectionEnd counts from the byte after the length field and leaves out the last 4
            // bytes. If the length field ends at byte 3 and holds 100, entries are read while the
            // position is below 99.
            int sectionEnd = reader.getBytePosition() + sectionLength - 4;
            reader.skipBits(44);
            reader.skipBytes(reader.readBits(12));
            reader.skipBits(16);
            ArrayList<AppInfo> entries = new ArrayList<>();
            while (reader.getBytePosition() < sectionEnd) {
                reader.skipBits(48);
                int code = reader.readBits(8);
                reader.skipBits(4);
                int loopLength = reader.readBits(12);
                // loopEnd bounds this entry's descriptors. setPosition takes a bit offset, which
                // is why byte ends are multiplied by 8 before jumping.
                int loopEnd = reader.getBytePosition() + loopLength;
                String prefix = null;
                String suffix = null;
                while (reader.getBytePosition() < loopEnd) {
                    int descriptorTag = reader.readBits(8);
                    int descriptorLength = reader.readBits(8);
                    int descriptorEnd = reader.getBytePosition() + descriptorLength;
                    // Tag 2 with kind 3 supplies the prefix. When it lists several strings, each
                    // one overwrites the last, so only the final string is kept.
                    if (descriptorTag == 2) {
                        int kind = reader.readBits(16);
                        reader.skipBits(8);
                        if (kind == 3) {
                            while (reader.getBytePosition() < descriptorEnd) {
                                int textLength = reader.readBits(8);
                                Charset charset = CharsetConstants.TEXT;
                                byte[] textBytes = new byte[textLength];
                                reader.readBytes(textBytes, textLength);
                                prefix = new String(textBytes, charset);
                                int extensionCount = reader.readBits(8);
                                for (int i = 0; i < extensionCount; i++) {
                                    reader.skipBytes(reader.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        byte[] textBytes = new byte[descriptorLength];
                        reader.readBytes(textBytes, descriptorLength);
                        suffix = new String(textBytes, CharsetConstants.TEXT);
                    }
                    // Jumping to descriptorEnd after every descriptor keeps parsing aligned even
                    // when a tag was unknown or only partly read.
                    reader.setPosition(descriptorEnd * 8);
                }
                reader.setPosition(loopEnd * 8);
                // An entry missing either text is dropped without notice. prefix and suffix are
                // reset for each entry, so text never carries over from one entry to the next.
                if (prefix != null && suffix != null) {
                    entries.add(new AppInfo(code, prefix.concat(suffix)));
                }
            }
            if (!entries.isEmpty()) {
                result = new MetadataBundle(entries);
            }
        }
        return result;
    }
}
