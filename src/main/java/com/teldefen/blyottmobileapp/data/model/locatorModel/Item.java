/*
 * Describes one device record as Gson reads it from JSON, with each field bound to a capitalised
 * key such as Id or LocationName through @SerializedName. All fields use boxed or reference types,
 * so a key missing from the JSON leaves its field null rather than zero or false, and callers of
 * the getters must handle null. The class only stores values; nothing here validates or converts
 * them.
 */
package com.teldefen.blyottmobileapp.data.model.locatorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("Activity")
    private Long mActivity;
    @SerializedName("CustomFields")
    private List<CustomField> mCustomFields;
    @SerializedName("HardwareModel")
    private String mHardwareModel;
    @SerializedName("Id")
    private String mId;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: null, a String, a
     * Double for any number, or a map for a nested object; callers must check the type before
     * casting.
     */
    @SerializedName("Imei")
    private Object mImei;
    @SerializedName("Imsi")
    private Object mImsi;
    @SerializedName("IsActive")
    private Boolean mIsActive;
    /**
     * Kept as the raw JSON string; no date parsing happens here, so comparing or formatting it is
     * left to callers.
     */
    @SerializedName("LastTimeActive")
    private String mLastTimeActive;
    @SerializedName("LocationCode")
    private String mLocationCode;
    @SerializedName("LocationName")
    private String mLocationName;
    @SerializedName("Name")
    private String mName;
    @SerializedName("SerialNumber")
    private String mSerialNumber;
    @SerializedName("Type")
    private Long mType;

    public Long getActivity() {
        return mActivity;
    }

    public void setActivity(Long Activity) {
        mActivity = Activity;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this Item.
     */
    public List<CustomField> getCustomFields() {
        return mCustomFields;
    }

    public void setCustomFields(List<CustomField> CustomFields) {
        mCustomFields = CustomFields;
    }

    public String getHardwareModel() {
        return mHardwareModel;
    }

    public void setHardwareModel(String HardwareModel) {
        mHardwareModel = HardwareModel;
    }

    public String getId() {
        return mId;
    }

    public void setId(String Id) {
        mId = Id;
    }

    public Object getImei() {
        return mImei;
    }

    public void setImei(Object Imei) {
        mImei = Imei;
    }

    public Object getImsi() {
        return mImsi;
    }

    public void setImsi(Object Imsi) {
        mImsi = Imsi;
    }

    public Boolean getIsActive() {
        return mIsActive;
    }

    public void setIsActive(Boolean IsActive) {
        mIsActive = IsActive;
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

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String LocationName) {
        mLocationName = LocationName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String Name) {
        mName = Name;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        mSerialNumber = SerialNumber;
    }

    public Long getType() {
        return mType;
    }

    public void setType(Long Type) {
        mType = Type;
    }
}
