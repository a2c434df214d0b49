package com.teldefen.blyottmobileapp.beacon.locator.model;

/**
 * A beacon the app keeps track of (App.mBeacons).
 */
public class TrackedBeacon {
}
