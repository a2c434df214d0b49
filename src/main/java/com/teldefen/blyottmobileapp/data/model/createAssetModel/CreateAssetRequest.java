/*
 * Request body for creating an asset: Gson writes each field under the JSON key in its
 * SerializedName annotation, and callers fill it through setters before serialization.
 */
package com.teldefen.blyottmobileapp.data.model.createAssetModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateAssetRequest {
    @SerializedName("AssetName")
    @Expose
    private String assetName;

    @SerializedName("AssetCode")
    @Expose
    private String assetCode;

    /**
     * While this is null, Gson's default settings leave the TagId key out entirely; call setTagId
     * to send one, and since the type is Object any value Gson can serialize is accepted.
     */
    @SerializedName("TagId")
    @Expose
    private Object tagId=null;

    /**
     * Defaults to true, so AllUsers goes out as true unless a caller sets it otherwise.
     */
    @SerializedName("AllUsers")
    @Expose
    private Boolean allUsers = true;

    @SerializedName("CustomFields")
    @Expose
    private List<Object> customFields = null;


    /**
     * These two keys start lower case, unlike the others above; both lists stay null, and so are
     * left out of default Gson output, until set.
     */
    @SerializedName("accessLevels")
    @Expose
    private ArrayList<Integer> accessLevels;

    @SerializedName("assetTypes")
    @Expose
    private ArrayList<Integer> assetTypes;

    public Boolean getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(Boolean allUsers) {
        this.allUsers = allUsers;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public Object getTagId() {
        return tagId;
    }

    public void setTagId(Object tagId) {
        this.tagId = tagId;
    }

    public List<Object> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<Object> customFields) {
        this.customFields = customFields;
    }

    public ArrayList<Integer> getAccessLevels() {
        return accessLevels;
    }

    public void setAccessLevels(ArrayList<Integer> accessLevels) {
        this.accessLevels = accessLevels;
    }

    public ArrayList<Integer> getAssetTypes() {
        return assetTypes;
    }

    public void setAssetTypes(ArrayList<Integer> assetTypes) {
        this.assetTypes = assetTypes;
    }



}
