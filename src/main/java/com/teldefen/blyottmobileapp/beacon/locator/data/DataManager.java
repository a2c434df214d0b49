package com.teldefen.blyottmobileapp.beacon.locator.data;

/**
 * Data access of the beacon part (App.mDataManager).
 */
public class DataManager {
}
