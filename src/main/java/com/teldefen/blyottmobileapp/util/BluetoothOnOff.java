/*
 * Callback for code that must react to Bluetooth turning on or off.
 */
package com.teldefen.blyottmobileapp.util;

public interface BluetoothOnOff {
    void onBluetoothOnOff(boolean isOn);
}
