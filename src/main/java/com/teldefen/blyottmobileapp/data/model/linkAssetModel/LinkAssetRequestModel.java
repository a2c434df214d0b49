/*
 * Carries the fields of a link-asset request as strings so Android can pass it between components
 * as a Parcelable. The public constructor fills six ids. writeToParcel flattens all nine fields in
 * a fixed order, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads them back in that same order. The three display fields name, HardwareTypeName and
 * TagTypeName are set only through their setters or by unparceling.
 */
package com.teldefen.blyottmobileapp.data.model.linkAssetModel;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkAssetRequestModel implements Parcelable {
    private String TagId = "";
    private String AssetId = "";
    private String TagType = "";
    private String NFCId = "";
    private String TagHardwareId = "";
    private String FixedLocationId = "";
    private String name = "";
    private String HardwareTypeName = "";
    private String TagTypeName = "";

    /**
     * Reads strings in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value into the wrong field.
     */
    protected LinkAssetRequestModel(Parcel in) {
        TagId = in.readString();
        AssetId = in.readString();
        TagType = in.readString();
        NFCId = in.readString();
        TagHardwareId = in.readString();
        FixedLocationId = in.readString();
        name = in.readString();
        HardwareTypeName = in.readString();
        TagTypeName = in.readString();
    }

    /**
     * Leaves name, HardwareTypeName and TagTypeName at their empty-string defaults; arguments are
     * stored as given, so a null argument replaces the empty default with null.
     */
    public LinkAssetRequestModel(String tagId, String assetId, String tagType, String NFCId, String tagHardwareId, String fixedLocationId) {
        this.TagId = tagId;
        this.AssetId = assetId;
        this.TagType = tagType;
        this.NFCId = NFCId;
        this.TagHardwareId = tagHardwareId;
        this.FixedLocationId = fixedLocationId;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(TagId);
        parcel.writeString(AssetId);
        parcel.writeString(TagType);
        parcel.writeString(NFCId);
        parcel.writeString(TagHardwareId);
        parcel.writeString(FixedLocationId);
        parcel.writeString(name);
        parcel.writeString(HardwareTypeName);
        parcel.writeString(TagTypeName);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single instances and
     * arrays when reading the parcel.
     */
    public static final Creator<LinkAssetRequestModel> CREATOR = new Creator<LinkAssetRequestModel>() {
        @Override
        public LinkAssetRequestModel createFromParcel(Parcel in) {
            return new LinkAssetRequestModel(in);
        }

        @Override
        public LinkAssetRequestModel[] newArray(int size) {
            return new LinkAssetRequestModel[size];
        }
    };

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public String getAssetId() {
        return AssetId;
    }

    public void setAssetId(String assetId) {
        AssetId = assetId;
    }

    public String getTagType() {
        return TagType;
    }

    public void setTagType(String tagType) {
        TagType = tagType;
    }

    public String getNFCId() {
        return NFCId;
    }

    public void setNFCId(String NFCId) {
        this.NFCId = NFCId;
    }

    public String getTagHardwareId() {
        return TagHardwareId;
    }

    public void setTagHardwareId(String tagHardwareId) {
        TagHardwareId = tagHardwareId;
    }

    public String getFixedLocationId() {
        return FixedLocationId;
    }

    public void setFixedLocationId(String fixedLocationId) {
        FixedLocationId = fixedLocationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHardwareTypeName() {
        return HardwareTypeName;
    }

    public void setHardwareTypeName(String hardwareTypeName) {
        HardwareTypeName = hardwareTypeName;
    }

    public String getTagTypeName() {
        return TagTypeName;
    }

    public void setTagTypeName(String tagTypeName) {
        TagTypeName = tagTypeName;
    }
}
