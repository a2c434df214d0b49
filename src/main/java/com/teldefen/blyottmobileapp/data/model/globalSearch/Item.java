/*
 * Gson-mapped record for one search result, carrying ids, names, location and access data,
 * activity, last-seen time and custom-field lists, read and written through plain getters and
 * setters. Fields typed Object take whatever JSON shape arrives, so readers must check the runtime
 * type before using them.
 */
package com.teldefen.blyottmobileapp.data.model.globalSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {
    /**
     * Boxed types such as Integer and Boolean stay null when the key is absent; unboxing them to
     * int or boolean then throws NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * For an Object field, Gson yields a String, a Double for any JSON number, a Boolean, a map, a
     * list or null, so casting to Integer fails even for whole numbers.
     */
    @SerializedName("TagId")
    @Expose
    private Object tagId;
    @SerializedName("LocationName")
    @Expose
    private Object locationName;
    @SerializedName("LocationCode")
    @Expose
    private Object locationCode;
    @SerializedName("FixedLocationName")
    @Expose
    private Object fixedLocationName;
    /**
     * AccessLevel is a single String while AccessLevelIds is untyped; nothing here keeps the two
     * consistent.
     */
    @SerializedName("AccessLevel")
    @Expose
    private String accessLevel;
    @SerializedName("AccessLevelIds")
    @Expose
    private Object accessLevelIds;
    @SerializedName("AllUsers")
    @Expose
    private Boolean allUsers;
    @SerializedName("Activity")
    @Expose
    private Integer activity;
    /**
     * TimeLastSeen is kept as the raw string received; no date parsing happens here.
     */
    @SerializedName("TimeLastSeen")
    @Expose
    private String timeLastSeen;
    /**
     * Both lists start null, not empty, and stay null when their key is missing, so iterate only
     * after a null check.
     */
    @SerializedName("CustomFields")
    @Expose
    private List<CustomField> customFields = null;
    /**
     * Tag capabilities reuse the CustomField element type rather than a type of their own.
     */
    @SerializedName("TagCapabilities")
    @Expose
    private List<CustomField> tagCapabilities = null;

    /**
     * Eigenaar and MlLocation are plain strings mapped straight to their keys.
     */
    @SerializedName("Eigenaar")
    @Expose
    private String eigenaar ;

    @SerializedName("MlLocation")
    @Expose
    private String mlLocation ;

    /**
     * Workflows is held as one String, not a list; any structure inside it is left to the reader.
     */
    @SerializedName("Workflows")
    @Expose
    private String workflows ;

    public String getMlLocation() {
        return mlLocation;
    }

    public void setMlLocation(String mlLocation) {
        this.mlLocation = mlLocation;
    }

    public String getEigenaar() {
        return eigenaar;
    }

    public void setEigenaar(String eigenaar) {
        this.eigenaar = eigenaar;
    }
    public String getWorkflows() {
        return workflows;
    }

    public void setWorkflows(String workflows) {
        this.workflows = workflows;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }



    public List<CustomField> getTagCapabilities() {
        return tagCapabilities;
    }

    public void setTagCapabilities(List<CustomField> tagCapabilities) {
        this.tagCapabilities = tagCapabilities;
    }




    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getTagId() {
        return tagId;
    }

    public void setTagId(Object tagId) {
        this.tagId = tagId;
    }

    public Object getLocationName() {
        return locationName;
    }

    public void setLocationName(Object locationName) {
        this.locationName = locationName;
    }

    public Object getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(Object locationCode) {
        this.locationCode = locationCode;
    }

    public Object getFixedLocationName() {
        return fixedLocationName;
    }

    public void setFixedLocationName(Object fixedLocationName) {
        this.fixedLocationName = fixedLocationName;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }

    public Object getAccessLevelIds() {
        return accessLevelIds;
    }

    public void setAccessLevelIds(Object accessLevelIds) {
        this.accessLevelIds = accessLevelIds;
    }

    public Boolean getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(Boolean allUsers) {
        this.allUsers = allUsers;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public String getTimeLastSeen() {
        return timeLastSeen;
    }

    public void setTimeLastSeen(String timeLastSeen) {
        this.timeLastSeen = timeLastSeen;
    }


}
