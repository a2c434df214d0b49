/*
 * Maps one asset type through Gson: the JSON keys AssetTypeId and AssetTypeName fill the
 * m-prefixed fields, which the unprefixed getters and setters expose. A key missing from the JSON
 * leaves the id at 0 and the name null.
 */
package com.teldefen.blyottmobileapp.data.model.assetType;

import com.google.gson.annotations.SerializedName;

public class AssetTypeModel {
    @SerializedName("AssetTypeId")
    private int mAssetTypeId;
    @SerializedName("AssetTypeName")
    private String mAssetTypeName;

    public int getAssetTypeId() {
        return mAssetTypeId;
    }

    public void setAssetTypeId(int assetTypeId) {
        this.mAssetTypeId = assetTypeId;
    }

    public String getAssetTypeName() {
        return mAssetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.mAssetTypeName = assetTypeName;
    }
}
