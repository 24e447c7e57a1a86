/*
 * Holds start and end segment sets and a step count for a transition. isSameBounds is true only
 * when both fields refer to the same Segments object, not when their contents merely match. Each
 * MeshPart pairs UV and position arrays whose lengths must keep a 3:2 ratio.
 */
package com.walletconnect;

public final class TransitionFrames
{
    public final Segments start, end;
    public final int steps;
    public final boolean isSameBounds;

    public TransitionFrames()
    {
        throw null;
    }

    public TransitionFrames(final Segments start, final Segments end, final int steps)
    {
        this.start = start;
        this.end = end;
        this.steps = steps;
        this.isSameBounds = start == end;
    }

    public static final class MeshPart
    {
        public final int index, groupId;
        public final float[] uvs, positions;

        public MeshPart(final int index, final float[] uvs, final float[] positions, final int groupId)
        {
            this.index = index;
            // For example, 6 UV floats with 4 position floats passes, since 12 equals 12; the long
            // products cannot overflow int.
            StateChecks.checkState(uvs.length * 2L == positions.length * 3L);
            this.uvs = uvs;
            this.positions = positions;
            this.groupId = groupId;
        }
    }

    public static final class Segments {
        public final MeshPart[] items;

        public Segments(final MeshPart... items) {
            this.items = items;
        }
    }
}
