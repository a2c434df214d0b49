/*
 * Write-only Gson body for a background scan upload. It carries an id, the integers t and v, a
 * timestamp ts and a list of Loc entries, sent under those short keys.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BackgroundSendData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("t")
    @Expose
    private int t;
    @SerializedName("v")
    @Expose
    private int v;
    @SerializedName("ts")
    @Expose
    private long ts;
    /**
     * Stays null until setLocs is called; with Gson's default settings, a null list is left out of
     * the JSON.
     */
    @SerializedName("locs")
    @Expose
    private List<Loc> locs = null;

    public void setId(String id) {
        this.id = id;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setLocs(List<Loc> locs) {
        this.locs = locs;
    }
}
