/*
 * Plain holder, with no Gson annotations, of one BLE sighting: tag id, rssi and timestamp. Of
 * these, only the tag id can be read back.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

public class BleBackgroundList {
    private String tagId;
    private int rssi;
    private long ts;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
