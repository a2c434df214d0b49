/*
 * Broadcast receiver whose onReceive returns at once, so location intents delivered to it are
 * dropped without effect.
 */
package com.teldefen.blyottmobileapp.beacon.locator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the current-location action that App registers it for. Nothing in the app sends
 * that action, so there is nothing to handle.
 */
public class LocationReceiver extends BroadcastReceiver {

    /**
     * Empty body: neither the intent's action nor its extras are read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
