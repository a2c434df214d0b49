/*
 * Describes a locator device together with the location it is assigned to, as Gson reads it from
 * JSON; @SerializedName binds each field to a key such as LocatorId or LocationId. The class
 * implements Serializable, so an instance can be written by Java serialization. That process also
 * serializes the objects held in the custom-field list and in the Object-typed fields, so those
 * values must be serializable too. Keys that are unset or missing leave their fields null.
 */
package com.teldefen.blyottmobileapp.data.model.locatorModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocatorItem implements Serializable {

    @SerializedName("CustomFields")
    private List<CustomField> mCustomFields;
    /**
     * GpsLocation, LocatorImei and LocatorImsi are typed Object, so Gson fills them with null, a
     * String, a Double for numbers, or a map for a nested JSON object, depending on the JSON
     * token.
     */
    @SerializedName("GpsLocation")
    private Object mGpsLocation;
    /**
     * Kept as the raw JSON string; any date parsing is left to callers.
     */
    @SerializedName("LastTimeActive")
    private String mLastTimeActive;
    @SerializedName("LocationCode")
    private String mLocationCode;
    /**
     * LocationId is a numeric Long while LocatorId below is a String, so the two ids cannot be
     * compared or swapped without conversion.
     */
    @SerializedName("LocationId")
    private Long mLocationId;
    @SerializedName("LocationName")
    private String mLocationName;
    @SerializedName("LocatorHardwareId")
    private Long mLocatorHardwareId;
    @SerializedName("LocatorHardwareModel")
    private String mLocatorHardwareModel;
    @SerializedName("LocatorId")
    private String mLocatorId;
    @SerializedName("LocatorImei")
    private Object mLocatorImei;
    @SerializedName("LocatorImsi")
    private Object mLocatorImsi;
    @SerializedName("LocatorName")
    private String mLocatorName;
    @SerializedName("LocatorSerialNumber")
    private String mLocatorSerialNumber;
    @SerializedName("LocatorType")
    private Long mLocatorType;

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this item and
     * anything later serialized from it.
     */
    public List<CustomField> getCustomFields() {
        return mCustomFields;
    }

    public void setCustomFields(List<CustomField> CustomFields) {
        mCustomFields = CustomFields;
    }

    public Object getGpsLocation() {
        return mGpsLocation;
    }

    public void setGpsLocation(Object GpsLocation) {
        mGpsLocation = GpsLocation;
    }

    public String getLastTimeActive() {
        return mLastTimeActive;
    }

    public void setLastTimeActive(String LastTimeActive) {
        mLastTimeActive = LastTimeActive;
    }

    public String getLocationCode() {
        return mLocationCode;
    }

    public void setLocationCode(String LocationCode) {
        mLocationCode = LocationCode;
    }

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long LocationId) {
        mLocationId = LocationId;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String LocationName) {
        mLocationName = LocationName;
    }

    public Long getLocatorHardwareId() {
        return mLocatorHardwareId;
    }

    public void setLocatorHardwareId(Long LocatorHardwareId) {
        mLocatorHardwareId = LocatorHardwareId;
    }

    public String getLocatorHardwareModel() {
        return mLocatorHardwareModel;
    }

    public void setLocatorHardwareModel(String LocatorHardwareModel) {
        mLocatorHardwareModel = LocatorHardwareModel;
    }

    public String getLocatorId() {
        return mLocatorId;
    }

    public void setLocatorId(String LocatorId) {
        mLocatorId = LocatorId;
    }

    public Object getLocatorImei() {
        return mLocatorImei;
    }

    public void setLocatorImei(Object LocatorImei) {
        mLocatorImei = LocatorImei;
    }

    public Object getLocatorImsi() {
        return mLocatorImsi;
    }

    public void setLocatorImsi(Object LocatorImsi) {
        mLocatorImsi = LocatorImsi;
    }

    public String getLocatorName() {
        return mLocatorName;
    }

    public void setLocatorName(String LocatorName) {
        mLocatorName = LocatorName;
    }

    public String getLocatorSerialNumber() {
        return mLocatorSerialNumber;
    }

    public void setLocatorSerialNumber(String LocatorSerialNumber) {
        mLocatorSerialNumber = LocatorSerialNumber;
    }

    public Long getLocatorType() {
        return mLocatorType;
    }

    public void setLocatorType(Long LocatorType) {
        mLocatorType = LocatorType;
    }

}
