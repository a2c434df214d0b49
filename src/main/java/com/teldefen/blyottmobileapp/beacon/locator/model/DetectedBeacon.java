/*
 * Beacon subclass built by copying an existing AltBeacon Beacon through its copy constructor, with
 * a settable last-seen value added.
 */
package com.teldefen.blyottmobileapp.beacon.locator.model;

import org.altbeacon.beacon.Beacon;

/**
 * A scanned beacon together with the time it was last seen.
 */
public class DetectedBeacon extends Beacon {

    private long mLastSeen;

    public DetectedBeacon(Beacon beacon) {
        super(beacon);
    }

    public void setTimeLastSeen(long lastSeen) {
        mLastSeen = lastSeen;
    }
}
