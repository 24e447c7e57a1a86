/*
 * Easing curve built from a parenthesised, comma-separated list of numbers. The numbers become
 * evenly spaced points on 0 to 1, padded with copies shifted one period before and after, and a
 * SplineFit through all of them supplies value and derivative.
 */
package com.walletconnect;

import java.util.Arrays;

public final class SplineCurveParser extends EasingCurve {
    public final SplineFit curve;

    public SplineCurveParser(String str) {
        this.configString = str;

        // Half the string length is always enough, because each number needs at least one digit
        // plus a separator or parenthesis. For example, "(0,1)" is 5 characters long and leaves
        // room for 2 numbers.
        double[] parsed = new double[str.length() / 2];
        // 40, 44 and 41 are the character codes of '(', ',' and ')'.
        int open = str.indexOf(40);
        int count = 0;
        int start = open + 1;
        int comma = str.indexOf(44, start);
        while (comma != -1) {
            parsed[count] = Double.parseDouble(str.substring(start, comma).trim());
            comma = str.indexOf(44, start = comma + 1);
            count++;
        }
        // The last number runs from the final comma to the closing parenthesis, so count + 1
        // numbers are read in all.
        parsed[count] = Double.parseDouble(str.substring(start, str.indexOf(41, start)).trim());

        double[] points = Arrays.copyOf(parsed, count + 1);
        // Holds 3n - 2 slots: n original points and n - 1 shifted copies on each side. With points
        // 0, 0.5, 1 there are 7 slots, at times -1, -0.5, 0, 0.5, 1, 1.5 and 2.
        double[][] positions = new double[(points.length * 3) - 2][1];
        int segments = points.length - 1;
        double step = 1.0d / segments;
        double[] times = new double[positions.length];
        // Besides the points themselves, shifted copies are placed before and after them.
        for (int k = 0; k < points.length; k++) {
            positions[k + segments][0] = points[k];
            times[k + segments] = k * step;
            if (k > 0) {
                // After-copies: point k is raised by 1 at time k*step + 1 and fills the slots from
                // 2n - 1 onward.
                positions[(segments * 2) + k][0] = points[k] + 1.0d;
                times[(segments * 2) + k] = (k * step) + 1.0d;
                // Before-copies: point k is lowered by 1 + step into slot k - 1. For example, k =
                // 1 with step 0.5 gives time -1.
                positions[k - 1][0] = (points[k] - 1.0d) - step;
                times[k - 1] = (k * step) + (-1.0d) - step;
            }
        }
        SplineFit spline = new SplineFit(times, positions);
        System.out.println(" 0 " + spline.getPosition(0.0d));
        System.out.println(" 1 " + spline.getPosition(1.0d));
        this.curve = spline;
    }

    @Override
    public final double value(double d) {
        // The spline is read directly at d, and the padding points outside 0 to 1 shape the curve
        // near both ends.
        return this.curve.getPosition(d);
    }

    @Override
    public final double derivative(double d) {
        return this.curve.getSlope(d);
    }

}
