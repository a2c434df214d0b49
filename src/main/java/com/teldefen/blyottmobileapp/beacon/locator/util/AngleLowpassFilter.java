/*
 * Keeps running sums of sine and cosine over a window of the last ten angles. add updates the
 * sums, and average returns atan2 of the sums, which lies between -pi and pi.
 */
package com.teldefen.blyottmobileapp.beacon.locator.util;

import java.util.ArrayDeque;

/**
 * Smooths a stream of angles in radians by averaging the last few as unit vectors, so angles
 * either side of -pi/pi average to about pi instead of 0.
 */
public class AngleLowpassFilter {

    private static final int LENGTH = 10;

    private float sumSin, sumCos;
    private final ArrayDeque<Float> queue = new ArrayDeque<>();

    public void add(float radians) {
        sumSin += (float) Math.sin(radians);
        sumCos += (float) Math.cos(radians);
        queue.add(radians);

        // Example: on the eleventh add, the first angle's sine and cosine are subtracted, so the
        // sums again cover only the last ten angles.
        if (queue.size() > LENGTH) {
            float old = queue.poll();
            sumSin -= (float) Math.sin(old);
            sumCos -= (float) Math.cos(old);
        }
    }

    /**
     * With no samples, both sums are zero and atan2(0, 0) returns 0.
     */
    public float average() {
        return (float) Math.atan2(sumSin, sumCos);
    }
}
