/*
 * Holds a position record for Gson: longitude, latitude, speed, altitude and an int ns, each bound
 * to a short JSON key. The fields are primitives, so any key absent from the JSON leaves its value
 * at 0.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pos {
    @SerializedName("long")
    @Expose
    private double _long;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("spd")
    @Expose
    private double spd;
    @SerializedName("alt")
    @Expose
    private double alt;
    @SerializedName("ns")
    @Expose
    private int ns;



    public double getLong() {
        return _long;
    }

    public void setLong(double _long) {
        this._long = _long;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getSpd() {
        return spd;
    }

    public void setSpd(double spd) {
        this.spd = spd;
    }

    public double getAlt() {
        return alt;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    public int getNs() {
        return ns;
    }

    public void setNs(int ns) {
        this.ns = ns;
    }

}
