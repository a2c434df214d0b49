/*
 * Gson body with six keys for changing a tag's links: string ids for the tag, asset, NFC and fixed
 * location, and boxed integers for the hardware id and tag type. Each setter fills one key. No
 * field is primitive, so nothing is sent as a default 0 or false.
 */
package com.teldefen.blyottmobileapp.data.model.unLinkTagModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sent as a PUT on the tag endpoint with the keys of LinkAssetRequestModel. Fields left null are
 * omitted by Gson.
 */
public class UnLinkTagRequest {
    @SerializedName("TagId")
    @Expose
    private String tagId;
    @SerializedName("AssetId")
    @Expose
    private String assetId;
    @SerializedName("NFCId")
    @Expose
    private String nFCId;
    /**
     * Integer rather than int, so an unset hardware id or tag type is absent from the JSON rather
     * than sent as 0.
     */
    @SerializedName("TagHardwareId")
    @Expose
    private Integer tagHardwareId;
    @SerializedName("TagType")
    @Expose
    private Integer tagType;
    @SerializedName("FixedLocationId")
    @Expose
    private String fixedLocationId;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setNFCId(String nFCId) {
        this.nFCId = nFCId;
    }

    public void setTagHardwareId(Integer tagHardwareId) {
        this.tagHardwareId = tagHardwareId;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    public void setFixedLocationId(String fixedLocationId) {
        this.fixedLocationId = fixedLocationId;
    }
}
