/*
 * One tag search result read by Gson, plus two fields the app sets for display. The reply keys can
 * only be read, through getters. NFCId, LocationCode and LocationName are untyped Objects, so
 * their runtime type follows the JSON, for example a String, a Double or null. Gson skips the
 * transient fields in both directions, so a freshly parsed item always has tagValid false and
 * bleCountDisplay empty.
 */
package com.teldefen.blyottmobileapp.data.model.searchTag.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchItem {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("AssetName")
    @Expose
    private String assetName;
    @SerializedName("AssetCode")
    @Expose
    private String assetCode;
    @SerializedName("HardwareModel")
    @Expose
    private String hardwareModel;
    /**
     * Boxed, so a missing Type reads as null, not 0; check for null before unboxing it.
     */
    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("NFCId")
    @Expose
    private Object nFCId;
    @SerializedName("LocationCode")
    @Expose
    private Object locationCode;
    @SerializedName("LocationName")
    @Expose
    private Object locationName;
    @SerializedName("FixedLocationCode")
    @Expose
    private String fixedLocationCode;
    @SerializedName("FixedLocationName")
    @Expose
    private String fixedLocationName;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * Boxed like Type, so it is null when the reply leaves out Rssi.
     */
    @SerializedName("Rssi")
    @Expose
    private Integer rssi;
    @SerializedName("LastSeen")
    @Expose
    private String lastSeen;

    /**
     * Set by the radar screen only, never part of a reply.
     */
    private transient boolean tagValid = false;
    /**
     * Starts as an empty string so it can be shown before any count is set.
     */
    private transient String bleCountDisplay = "";

    public String getId() {
        return id;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public Integer getType() {
        return type;
    }

    public Object getNFCId() {
        return nFCId;
    }

    public Object getLocationCode() {
        return locationCode;
    }

    public Object getLocationName() {
        return locationName;
    }

    public String getFixedLocationCode() {
        return fixedLocationCode;
    }

    public String getFixedLocationName() {
        return fixedLocationName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Integer getRssi() {
        return rssi;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public boolean isTagValid() {
        return tagValid;
    }

    public void setTagValid(boolean tagValid) {
        this.tagValid = tagValid;
    }

    public String getBleCountDisplay() {
        return bleCountDisplay;
    }

    public void setBleCountDisplay(String bleCountDisplay) {
        this.bleCountDisplay = bleCountDisplay;
    }
}
