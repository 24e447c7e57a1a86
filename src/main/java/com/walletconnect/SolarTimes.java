/*
 * Estimates, for a time in milliseconds and a latitude and longitude in degrees, two times either
 * side of a solar transit, and whether the given time falls between them. computeTimes writes
 * sunrise, sunriseSunset and status, so those fields hold only the results of the last call and
 * are read after it.
 */
package com.walletconnect;

public final class SolarTimes {
    public static SolarTimes INSTANCE;
    public long sunrise;
    public long sunriseSunset;
    public int status;

    public final void computeTimes(long time, double latitude, double longitude) {
        // The millisecond difference from the fixed reference is converted to days as a float.
        float daysSince2000 = ((float) (time - 946728000000L)) / 8.64E7f;
        float meanAnomaly = (0.01720197f * daysSince2000) + 6.24006f;
        double anomaly = meanAnomaly;
        double center = (Math.sin(anomaly) * 0.03341960161924362d) + anomaly;
        double center2 = (Math.sin(2.0f * meanAnomaly) * 0.00034906598739326d) + center;
        double eclipticLongitude = (Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6d) + center2 + 1.796593063d + 3.141592653589793d;
        double longitudeFraction = -longitude / 360.0d;
        // Rounding picks the nearest whole-day count and then offsets it by the longitude
        // fraction; e.g. at the reference time with longitude 0, round(-0.0009) is 0, so the
        // transit is 0.0009 days.
        double transit = Math.round((daysSince2000 - 0.0009f) - longitudeFraction) + 0.0009f + longitudeFraction;
        double transit2 = (Math.sin(anomaly) * 0.0053d) + transit;
        double solarTransit = (Math.sin(2.0d * eclipticLongitude) * (-0.0069d)) + transit2;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331d) * sinLongitude);
        double latitudeRad = 0.01745329238474369d * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244d);
        double sinLatitude = Math.sin(latitudeRad);
        double numerator = sinAltitude - (Math.sin(declination) * sinLatitude);
        double cosLatitude = Math.cos(latitudeRad);
        double hourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // At or beyond ±1 the value has no arccosine, so no crossing times exist; only values
        // strictly between produce two times.
        if (hourAngle >= 1.0d) {
            // The sun stays below the horizon
            this.status = 1;
        } else if (!(hourAngle <= -1.0d)) {
            // This is the offset either side of transit, as a fraction of a day; e.g. hourAngle 0
            // gives 1.5708 / 6.2832 = 0.25, so the two times sit 21600000 ms either side of
            // transit.
            double dayFraction = (float) (Math.acos(hourAngle) / 6.283185307179586d);
            this.sunriseSunset = Math.round((solarTransit + dayFraction) * 8.64E7d) + 946728000000L;
            this.sunrise = Math.round((solarTransit - dayFraction) * 8.64E7d) + 946728000000L;
            // Status is 0 only when the time lies strictly between the earlier and later times; a
            // time equal to either one gives 1.
            if (this.sunrise < time && this.sunriseSunset > time) {
                this.status = 0;
            } else {
                this.status = 1;
            }
            return;
        } else {
            // The sun stays above the horizon
            this.status = 0;
        }
        // The two no-crossing cases share this tail and set both times to -1, while the crossing
        // case returns early.
        this.sunriseSunset = -1L;
        this.sunrise = -1L;
    }
}
