/*
 * Gson model of one tag sighting inside a Loc: id, timestamp, rssi and an Ed, each filled through
 * its setter.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A boxed Long, unlike the int rssi, so an unset timestamp is left out of the JSON, while rssi
     * is always sent, as 0 if never set.
     */
    @SerializedName("ts")
    @Expose
    private Long ts;
    @SerializedName("rssi")
    @Expose
    private int rssi;
    @SerializedName("ed")
    @Expose
    private Ed ed;

    public void setId(String id) {
        this.id = id;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setEd(Ed ed) {
        this.ed = ed;
    }
}
