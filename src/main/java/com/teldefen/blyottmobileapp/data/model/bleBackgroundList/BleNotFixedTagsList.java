/*
 * Carries one tag reading (tag id, timestamp, extra data and RSSI) as mutable fields declared
 * after their getters and setters.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

public class BleNotFixedTagsList {
    public String getTagId() {
        return tagId;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    private String tagId;
    /**
     * A boxed Long, so it is null until setTs runs, and unboxing that null into a long throws
     * NullPointerException; rssi, a primitive, starts at 0 instead.
     */
    private Long ts;
    private String extraData;
    private int rssi;
}
