/*
 * Mutable record for one Bluetooth entry, holding an address, a count display string, a signal
 * strength and a flag, each read and written through plain getters and setters with no checks.
 */
package com.teldefen.blyottmobileapp.data.model.bleList;

public class BleList {
    /**
     * Both strings start empty, not null, so getters return text before any setter runs.
     */
    String bluetoothAddress = "";
    String  bleCountDisplay = "";
    int rssi;
    boolean isCreatedOnSHP = false;

    public String getBleCountDisplay() {
        return bleCountDisplay;
    }

    public void setBleCountDisplay(String bleCountDisplay) {
        this.bleCountDisplay = bleCountDisplay;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean getCreatedOnSHP() {
        return isCreatedOnSHP;
    }

    public void setCreatedOnSHP(boolean createdOnSHP) {
        isCreatedOnSHP = createdOnSHP;
    }
}
