package com.teldefen.blyottmobileapp.beacon.locator.util;

/**
 * Watches the app moving between foreground and background (App.mBackgroundSwitchWatcher).
 */
public class BackgroundSwitchWatcher {
}
