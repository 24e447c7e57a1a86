/*
 * Evaluates a two-dimensional path through timed points, with one segment per pair of neighbouring
 * time points; each segment is either a straight line or a quarter ellipse traversed at constant
 * speed. The constructor picks each segment's kind from the types array and builds its tables, and
 * the position, value and slope queries then use the first segment whose end is at or after the
 * time. Arc segments answer in two steps: computeTrig stores the sin and cos of the angle for a
 * time, and getX, getY, getDx and getDy read those stored values, so they must follow computeTrig
 * for the same time. Times before the first point or after the last are extrapolated along the
 * tangent at that end.
 */
package com.walletconnect;

import java.util.Arrays;

public final class SplineCurve extends BaseCurve {
    /**
     * Knot times: segment i runs from timePoints[i] to timePoints[i + 1], and the queries assume
     * the times rise, so that the first segment ending at or after a time contains it.
     */
    public final double[] timePoints;
    /**
     * One entry fewer than the time points; every query reads entries 0 and length - 1, so at
     * least two time points are needed.
     */
    public final Segment[] segments;

    /**
     * One piece of the path: either a straight line or a quarter ellipse whose axes run along x
     * and y, mapped from the segment's own time range.
     */
    public static final class Segment {
        public final double end;
        /**
         * Set for mode 1; the angle then runs from 90 degrees down to 0 as time advances, which
         * swaps the ellipse centre and flips the derivative signs.
         */
        public final boolean reversed;
        /**
         * Total length of the segment: the summed chords of the sampled quarter ellipse for arcs,
         * the straight distance for lines.
         */
        public double arcLength;
        /**
         * True for mode 3, and also for arcs whose x or y offset is under 0.001, which are built
         * as lines instead.
         */
        public boolean linear = false;
        public double startX;
        public double endX;
        public double startY;
        public double endY;
        /**
         * Written by computeTrig and read by getX, getY, getDx and getDy, so these hold the angle
         * for the last time passed to computeTrig.
         */
        public double cosAngle;
        public double sinAngle;
        /**
         * Reciprocal of the segment's duration; equal start and end times make it infinite.
         */
        public final double invSpan;
        /**
         * Speed along the path, length divided by duration; getDx and getDy scale the unit tangent
         * by it.
         */
        public final double lengthScale;
        /**
         * Signed semi-axes of the ellipse: sin times dxScale is added to originX, and cos times
         * dyScale to originY.
         */
        public double dxScale;
        public double dyScale;
        /**
         * For arcs, the ellipse centre; for lines, the velocity per unit time (offset divided by
         * duration), which the extrapolation and slope code multiply by elapsed time.
         */
        public final double originX;
        public final double originY;
        /**
         * 101 angle fractions, one per hundredth of progress along the arc; stays null for linear
         * segments, which never call computeTrig.
         */
        public double[] arcTable;
        public final double start;

        // Shared table of cumulative arc lengths over a quarter turn, normalized to 0..1
        public static final double[] LENGTHS = new double[91];

        /**
         * Mode 1 builds a reversed arc, mode 2 a forward arc and mode 3 a line. A forward arc
         * leaves (x1, y1) moving along x and reaches (x2, y2) moving along y; a reversed arc
         * leaves moving along y and arrives moving along x.
         */
        public Segment(int mode, double start, double end, double x1, double y1, double x2, double y2) {
            this.reversed = mode == 1;
            this.start = start;
            this.end = end;
            this.invSpan = 1.0 / (end - start);
            if (3 == mode) {
                this.linear = true;
            }
            double sX = x2 - x1;
            double dy = y2 - y1;
            // An arc needs both offsets to be at least 0.001; e.g. (0, 0) to (0.0005, 5) falls
            // through to the straight-line branch below.
            if (!this.linear && !(Math.abs(sX) < 0.001d) && !(Math.abs(dy) < 0.001d)) {
                double arcLength = 0.0d;
                this.arcTable = new double[101];
                boolean flip = this.reversed;
                this.dxScale = (flip ? -1 : 1) * sX;
                this.dyScale = dy * (flip ? 1 : -1);
                // A forward arc centres on (x1, y2) and a reversed one on (x2, y1); with the signs
                // above, both reach (x1, y1) at the start time and (x2, y2) at the end time.
                this.originX = flip ? x2 : x1;
                this.originY = flip ? y1 : y2;
                double sY = y1 - y2;
                // LENGTHS is static and shared by every segment, so each arc constructor
                // overwrites it; only arcTable, built from it below, keeps per-segment data, and
                // building arc segments on two threads at once would mix their values.
                double[] dArr = LENGTHS;
                double oldX = 0.0d;
                double oldY = 0.0d;
                // Samples the quarter ellipse at 1-degree steps (91 points) and adds each chord's
                // length; entry 0 is never written here and stays 0.
                for (int i2 = 0; i2 < dArr.length; i2++) {
                    double angle = (((double) i2) * 90.0d) / ((double) (dArr.length - 1));
                    double x = Math.sin(Math.toRadians(angle)) * sX;
                    double y = Math.cos(Math.toRadians(angle)) * sY;
                    if (i2 > 0) {
                        arcLength += Math.hypot(x - oldX, y - oldY);
                        dArr[i2] = arcLength;
                    }
                    oldX = x;
                    oldY = y;
                }
                this.arcLength = arcLength;
                // Divides by the total so that the last entry is 1, turning each entry into the
                // fraction of the arc covered up to that degree.
                for (int i3 = 0; i3 < dArr.length; i3++) {
                    dArr[i3] = dArr[i3] / arcLength;
                }
                // Maps evenly spaced progress values to angle fractions
                int i4 = 0;
                while (true) {
                    double[] dArr2 = this.arcTable;
                    if (i4 >= dArr2.length) {
                        break;
                    }
                    double pc = ((double) i4) / ((double) (dArr2.length - 1));
                    // Finds the angle step at which the arc has covered fraction pc. An exact hit
                    // gives index / 90; otherwise p1, the insertion point minus one, is the entry
                    // below pc and the value is interpolated. E.g. pc 0.5 between entry 44 at 0.49
                    // and entry 45 at 0.51 gives (0.01 / 0.02 + 44) / 90 = 44.5 / 90.
                    int index = Arrays.binarySearch(dArr, pc);
                    if (index >= 0) {
                        dArr2[i4] = ((double) index) / ((double) (dArr.length - 1));
                    } else if (index == -1) {
                        dArr2[i4] = 0.0d;
                    } else {
                        int p1 = (-index) - 2;
                        dArr2[i4] = (((pc - dArr[p1]) / (dArr[p1 + 1] - dArr[p1])) + ((double) p1)) / ((double) (dArr.length - 1));
                    }
                    i4++;
                }
                // Arc speed is length over duration; e.g. length 3 over a time span of 0.5 gives
                // 6.
                this.lengthScale = this.arcLength * this.invSpan;
                return;
            }
            // Lines keep their endpoints and store their velocity in originX and originY; e.g. (0,
            // 0) to (10, 0) over 2 time units gives length 10, lengthScale 5 and originX 5.
            this.linear = true;
            this.startX = x1;
            this.endX = x2;
            this.startY = y1;
            this.endY = y2;
            double hypot = Math.hypot(dy, sX);
            this.arcLength = hypot;
            this.lengthScale = hypot * this.invSpan;
            this.originX = sX / (end - start);
            this.originY = dy / (end - start);
        }

        /**
         * Interpolates by the fraction of the segment's time that has elapsed, without clamping,
         * so times outside start..end extrapolate along the line.
         */
        public final double linearX(double time) {
            return (this.endX - this.startX) * ((time - this.start) * this.invSpan) + this.startX;
        }

        public final double linearY(double time) {
            return (this.endY - this.startY) * ((time - this.start) * this.invSpan) + this.startY;
        }

        /**
         * Reads the sinAngle stored by computeTrig, so the result reflects whatever time
         * computeTrig was last given.
         */
        public final double getX() {
            return (this.dxScale * this.sinAngle) + this.originX;
        }

        public final double getY() {
            return (this.dyScale * this.cosAngle) + this.originY;
        }

        /**
         * The derivative of the ellipse with respect to angle is (dxScale cos, -dyScale sin).
         * Dividing it by its length and multiplying by lengthScale gives a velocity of constant
         * magnitude, negated for reversed arcs because their angle falls as time rises.
         */
        public final double getDx() {
            double d = this.dxScale * this.cosAngle;
            double d1 = -this.dyScale * this.sinAngle;
            double d2 = this.lengthScale / Math.hypot(d, d1);
            return (this.reversed ? -d : d) * d2;
        }

        /**
         * Same construction as getDx, for the y component.
         */
        public final double getDy() {
            double d = this.dxScale * this.cosAngle;
            double d1 = -this.dyScale * this.sinAngle;
            double d2 = this.lengthScale / Math.hypot(d, d1);
            return this.reversed ? -d1 * d2 : d1 * d2;
        }

        /**
         * Turns a time into progress 0..1 (measured from the end for reversed arcs) and clamps it.
         * It then maps progress through arcTable, so that equal time steps cover equal lengths,
         * and stores sin and cos of that fraction of a right angle. Clamping also keeps lutIndex +
         * 1 in range: progress 1 would read index 101 of a 101-entry table. E.g. progress 0.255
         * gives index 25.5, halfway between arcTable[25] and arcTable[26].
         */
        public final void computeTrig(double t) {
            double t2;
            if (this.reversed) {
                t2 = (this.end - t) * this.invSpan;
            } else {
                t2 = (t - this.start) * this.invSpan;
            }
            if (t2 <= 0.0d) {
                t2 = 0.0d;
            } else if (t2 >= 1.0d) {
                t2 = 1.0d;
            } else {
                double[] dArr = this.arcTable;
                double index = t2 * ((double) (dArr.length - 1));
                int lutIndex = (int) index;
                double base = dArr[lutIndex];
                t2 = (dArr[lutIndex + 1] - base) * (index - ((double) lutIndex)) + base;
            }
            double angle = t2 * 1.5707963267948966d;
            this.sinAngle = Math.sin(angle);
            this.cosAngle = Math.cos(angle);
        }
    }

    /**
     * Types: 0 is a line, 1 a reversed arc, 2 a forward arc, and 3 an arc in the opposite
     * direction to the previous arc; any other value keeps the previous segment's mode. types
     * needs t.length - 1 entries, and y needs t.length rows of at least two values.
     */
    public SplineCurve(int[] types, double[] t, double[][] y) {
        this.timePoints = t;
        this.segments = new Segment[(t.length - 1)];
        // arcMode remembers the last arc direction so type 3 can alternate it
        int arcMode = 1;
        // Because arcMode starts at 1, a leading type 3 becomes a forward arc, and an unrecognized
        // first type gets mode 1. E.g. types {3, 3, 0, 3} give modes 2, 1, 3, 2, since the line
        // does not reset arcMode.
        int mode = 1;
        for (int i = 0; i < this.segments.length; i++) {
            int type = types[i];
            if (type == 0) {
                mode = 3;
            } else if (type == 1) {
                arcMode = 1;
                mode = arcMode;
            } else if (type == 2) {
                arcMode = 2;
                mode = arcMode;
            } else if (type == 3) {
                if (arcMode != 1) {
                    arcMode = 1;
                } else {
                    arcMode = 2;
                }
                mode = arcMode;
            }
            this.segments[i] = new Segment(mode, t[i], t[i + 1], y[i][0], y[i][1], y[i + 1][0], y[i + 1][1]);
        }
    }

    /**
     * Follows the same rules as getPosition, with the results narrowed to float.
     */
    @Override
    public final void getPositionFloat(double time, float[] dpos) {
        Segment[] segmentArr = this.segments;
        // Before the first point, moves back from the start along the start tangent by off, which
        // is negative; e.g. a line from (0, 0) at time 0 to (10, 0) at time 2 has originX 5, so
        // time -1 gives x = -5.
        if (time < segmentArr[0].start) {
            double off = time - segmentArr[0].start;
            if (segmentArr[0].linear) {
                dpos[0] = (float) (segmentArr[0].linearX(segmentArr[0].start) + (segmentArr[0].originX * off));
                dpos[1] = (float) (segmentArr[0].linearY(segmentArr[0].start) + (off * segmentArr[0].originY));
                return;
            }
            segmentArr[0].computeTrig(segmentArr[0].start);
            dpos[0] = (float) (segmentArr[0].getX() + (segmentArr[0].getDx() * off));
            dpos[1] = (float) (segmentArr[0].getY() + (segmentArr[0].getDy() * off));
            return;
        } else if (time > segmentArr[segmentArr.length - 1].end) {
            double end = segmentArr[segmentArr.length - 1].end;
            double off2 = time - end;
            int p = segmentArr.length - 1;
            if (segmentArr[p].linear) {
                dpos[0] = (float) (segmentArr[p].linearX(end) + (segmentArr[p].originX * off2));
                dpos[1] = (float) (segmentArr[p].linearY(end) + (off2 * segmentArr[p].originY));
                return;
            }
            segmentArr[p].computeTrig(time);
            dpos[0] = (float) (segmentArr[p].getX() + (segmentArr[p].getDx() * off2));
            dpos[1] = (float) (segmentArr[p].getY() + (segmentArr[p].getDy() * off2));
            return;
        } else {
            // Picks the first segment whose end is at or after time, so a time equal to a shared
            // point lands in the earlier segment.
            for (int i = 0; i < segmentArr.length; i++) {
                if (time <= segmentArr[i].end) {
                    if (segmentArr[i].linear) {
                        dpos[0] = (float) segmentArr[i].linearX(time);
                        dpos[1] = (float) segmentArr[i].linearY(time);
                        return;
                    }
                    segmentArr[i].computeTrig(time);
                    dpos[0] = (float) segmentArr[i].getX();
                    dpos[1] = (float) segmentArr[i].getY();
                    return;
                }
            }
            // Reached only when no segment matches, as with a NaN time, whose comparisons are all
            // false; dpos is then left unchanged.
            return;
        }
    }

    /**
     * Double-precision version of getPositionFloat; dpos needs at least two slots, x then y.
     */
    @Override
    public final void getPosition(double time, double[] dpos) {
        Segment[] segmentArr = this.segments;
        if (time < segmentArr[0].start) {
            double off = time - segmentArr[0].start;
            if (segmentArr[0].linear) {
                dpos[0] = segmentArr[0].linearX(segmentArr[0].start) + (segmentArr[0].originX * off);
                dpos[1] = segmentArr[0].linearY(segmentArr[0].start) + (off * segmentArr[0].originY);
                return;
            }
            segmentArr[0].computeTrig(segmentArr[0].start);
            dpos[0] = segmentArr[0].getX() + (segmentArr[0].getDx() * off);
            dpos[1] = segmentArr[0].getY() + (segmentArr[0].getDy() * off);
            return;
        } else if (time > segmentArr[segmentArr.length - 1].end) {
            double end = segmentArr[segmentArr.length - 1].end;
            double off2 = time - end;
            int p = segmentArr.length - 1;
            if (segmentArr[p].linear) {
                dpos[0] = segmentArr[p].linearX(end) + (segmentArr[p].originX * off2);
                dpos[1] = segmentArr[p].linearY(end) + (off2 * segmentArr[p].originY);
                return;
            }
            segmentArr[p].computeTrig(time);
            dpos[0] = segmentArr[p].getX() + (segmentArr[p].getDx() * off2);
            dpos[1] = segmentArr[p].getY() + (segmentArr[p].getDy() * off2);
            return;
        } else {
            for (int i = 0; i < segmentArr.length; i++) {
                if (time <= segmentArr[i].end) {
                    if (segmentArr[i].linear) {
                        dpos[0] = segmentArr[i].linearX(time);
                        dpos[1] = segmentArr[i].linearY(time);
                        return;
                    }
                    segmentArr[i].computeTrig(time);
                    dpos[0] = segmentArr[i].getX();
                    dpos[1] = segmentArr[i].getY();
                    return;
                }
            }
            return;
        }
    }

    /**
     * Returns only the x coordinate, using the same segment choice and extrapolation as
     * getPosition.
     */
    @Override
    public final double getValue(double time) {
        Segment[] segmentArr = this.segments;
        if (time < segmentArr[0].start) {
            double off = time - segmentArr[0].start;
            if (!segmentArr[0].linear) {
                segmentArr[0].computeTrig(segmentArr[0].start);
                return segmentArr[0].getX() + (segmentArr[0].getDx() * off);
            }
            return segmentArr[0].linearX(segmentArr[0].start) + (segmentArr[0].originX * off);
        } else if (time > segmentArr[segmentArr.length - 1].end) {
            double end = segmentArr[segmentArr.length - 1].end;
            double off2 = time - end;
            if (!segmentArr[segmentArr.length - 1].linear) {
                segmentArr[segmentArr.length - 1].computeTrig(time);
                return segmentArr[segmentArr.length - 1].getX() + (segmentArr[segmentArr.length - 1].getDx() * off2);
            }
            return segmentArr[segmentArr.length - 1].linearX(end) + (segmentArr[segmentArr.length - 1].originX * off2);
        } else {
            for (int i = 0; i < segmentArr.length; i++) {
                if (time <= segmentArr[i].end) {
                    if (segmentArr[i].linear) {
                        return segmentArr[i].linearX(time);
                    }
                    segmentArr[i].computeTrig(time);
                    return segmentArr[i].getX();
                }
            }
            // NaN when no segment matches, for instance for a NaN time.
            return Double.NaN;
        }
    }

    /**
     * Clamps the time into the covered range first, so the slope outside it equals the slope at
     * the nearest end. Lines return their constant velocity, and arcs the tangent from getDx and
     * getDy; a NaN time leaves slope unchanged.
     */
    @Override
    public final void getSlope(double time, double[] slope) {
        Segment[] segmentArr = this.segments;
        double time2 = time < segmentArr[0].start ? segmentArr[0].start : time > segmentArr[segmentArr.length - 1].end ? segmentArr[segmentArr.length - 1].end : time;
        for (int i = 0; i < segmentArr.length; i++) {
            if (time2 <= segmentArr[i].end) {
                if (segmentArr[i].linear) {
                    slope[0] = segmentArr[i].originX;
                    slope[1] = segmentArr[i].originY;
                    return;
                }
                segmentArr[i].computeTrig(time2);
                slope[0] = segmentArr[i].getDx();
                slope[1] = segmentArr[i].getDy();
                return;
            }
        }
    }

    /**
     * Returns the constructor's array itself; segments hold their own copies of start and end, so
     * later changes to the array do not move them.
     */
    @Override
    public final double[] getTimePoints() {
        return this.timePoints;
    }
}
