/*
 * Reads a container whose first byte must be 0. It skips seven bytes, then reads a form type that
 * selects either raw data or a raw-deflate stream, which is inflated into a fresh BitReader. The
 * body is a run of length-prefixed sections: mesh sections are decoded, others are skipped, and
 * any size or index out of bounds makes the whole call return null. Mesh decoding reads a float
 * position table, then bit-packed zigzag-delta coordinates that index it, then meshes whose
 * vertices index those coordinates.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.zip.Inflater;

/**
 * Parses mesh sections, stored raw or deflate-compressed, into {@link TransitionFrames.Segments}.
 */
public final class SoundDataParser {

    private static final int FORM_TYPE_DEFLATED = 0x64666C38; // "dfl8"
    private static final int FORM_TYPE_RAW = 0x72617720; // "raw "

    private static final int MESH = 0x6D657368; // "mesh"

    /**
     * Reads all mesh sections.
     *
     * @param ds the {@link BitReader} holding the data
     * @return the parsed sections, or null if there is unsupported or invalid data
     */
    public static ArrayList<TransitionFrames.Segments> parseSoundFile(final BitReader ds) {
        BitReader outds = ds;
        if (ds.readUnsignedByte() != 0) {
            return null; // unsupported version
        }
        ds.skipBytes(7);

        final int formType = ds.readInt();
        if (formType == FORM_TYPE_DEFLATED) {
            outds = new BitReader();
            // Nowrap mode expects raw deflate data with no zlib header or checksum.
            Inflater inflater = new Inflater(true);
            boolean readOk;
            try {
                readOk = BinarySearch.inflate(ds, outds, inflater);
            } finally {
                // Releases the inflater's native resources even when inflate throws.
                inflater.end();
            }
            if (!readOk) {
                return null; // unparsable
            }
        } else if (formType != FORM_TYPE_RAW) {
            return null; // unsupported section type
        }

        ArrayList<TransitionFrames.Segments> allsegs = new ArrayList<>();

        int sectionStart = outds.position;
        int sdatbufend = outds.limit;
        while (sectionStart < sdatbufend) {
            // The stored length is measured from the start of the section, so it includes its own
            // length field. A section starting at 0 with stored length 40 ends at 40, and the next
            // section begins there.
            int len = outds.readInt() + sectionStart;
            // A zero or negative length would leave the loop stuck on the same section, so it is
            // rejected together with sizes past the buffer end.
            if (len <= sectionStart || len > sdatbufend) {
                return null; // invalid data sizes
            }
            int id = outds.readInt();
            if (id != MESH) {
                outds.setPosition(len);
                sectionStart = len;
                continue;
            }

            int SEG_MAX_POS = 10000;
            int SEG_MAX_IDX = 32000;
            int VERTEX_MAX = 128000;

            TransitionFrames.Segments segments = null;
            parse:
            {
                int maxpos = outds.readInt();
                if (maxpos < 0 || maxpos > SEG_MAX_POS) {
                    break parse;
                }
                float[] positions = new float[maxpos];
                for (int i = 0; i < maxpos; i++) {
                    positions[i] = Float.intBitsToFloat(outds.readInt());
                }

                int pnidx = outds.readInt();
                if (pnidx < 0 || pnidx > SEG_MAX_IDX) {
                    break parse;
                }
                double log2 = Math.log(2d);
                // Bit width of each position-index delta. With maxpos 100 it is ceil(log2 200) = 8
                // bits.
                int baselen = (int) Math.ceil(Math.log(maxpos * 2d) / log2);

                ParsableBitArray ba = new ParsableBitArray(outds.data.length, outds.data);
                // The bit reader shares the BitReader's backing array and starts at its current
                // byte position, converted to bits.
                ba.setPosition(outds.position * 8);

                // Each coordinate has 5 components; every component is zigzag delta coded
                // against the previous value of the same component.
                float[] coordinates = new float[pnidx * 5];
                int[] lastAttribIdx = new int[5];
                int coordIdx = 0;
                for (int i = 0; i < pnidx; i++) {
                    for (int j = 0; j < 5; j++) {
                        int delta = ba.readBits(baselen);
                        // Zigzag decoding followed by adding the previous index of the same
                        // component: delta 4 gives +2 and delta 5 gives -3, so from a previous
                        // index of 10 these give 12 and 7.
                        int shortIdx = (-(delta & 1) ^ delta >> 1) + lastAttribIdx[j];
                        if (shortIdx >= maxpos || shortIdx < 0) {
                            break parse; // invalid data
                        }
                        coordinates[coordIdx] = positions[shortIdx];
                        lastAttribIdx[j] = shortIdx;
                        coordIdx++;
                    }
                }
                // Rounds the bit position up to the next byte boundary, for example 83 up to 88,
                // before the mesh count is read.
                ba.setPosition(ba.getPosition() + 7 & ~7); // align to 8

                int maxmeshes = ba.readBits(32);
                // Every mesh needs at least 48 bits (color, type and vertex count).
                if (maxmeshes < 0 || (long) maxmeshes * 48L > (long) sdatbufend * 8L - ba.getPosition()) {
                    break parse;
                }
                TransitionFrames.MeshPart[] meshes = new TransitionFrames.MeshPart[maxmeshes];
                for (int i = 0; i < maxmeshes; i++) {
                    int color = ba.readBits(8);
                    int type = ba.readBits(8);

                    int numvertices = ba.readBits(32);
                    if (numvertices < 0 || numvertices > VERTEX_MAX) {
                        break parse;
                    }
                    // Same width rule as baselen, applied to the coordinate count, so pnidx 100
                    // gives 8-bit vertex deltas.
                    int ibits = (int) Math.ceil(Math.log(pnidx * 2d) / log2);
                    float[] vertices = new float[numvertices * 3];
                    float[] uvs = new float[numvertices * 2];

                    int idx = 0;
                    for (int j = 0; j < numvertices; j++) {
                        int delta = ba.readBits(ibits);
                        // The index builds up across the vertices of this mesh and starts again
                        // from 0 for each mesh.
                        idx += -(delta & 1) ^ delta >> 1;
                        if (idx < 0 || idx >= pnidx) {
                            break parse;
                        }

                        // Each coordinate entry is five floats: the first three go into vertices
                        // and the last two into uvs.
                        int base = idx * 5;
                        vertices[j * 3] = coordinates[base];
                        vertices[j * 3 + 1] = coordinates[base + 1];
                        vertices[j * 3 + 2] = coordinates[base + 2];
                        uvs[j * 2] = coordinates[base + 3];
                        uvs[j * 2 + 1] = coordinates[base + 4];
                    }
                    meshes[i] = new TransitionFrames.MeshPart(color, vertices, uvs, type);
                }
                segments = new TransitionFrames.Segments(meshes);
            }
            if (segments != null) {
                allsegs.add(segments);
                // Jumps to the section end given by its length, whatever number of bits the mesh
                // decoding read.
                outds.setPosition(len);
                sectionStart = len;
            } else {
                return null; // couldn't load segment
            }
        }
        return allsegs;
    }
}
