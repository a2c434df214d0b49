/*
 * Gson model that reads only the AssetCode key of an asset detail reply; any other keys are
 * ignored.
 */
package com.teldefen.blyottmobileapp.data.model.assetDetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetDetailResponse {
    @SerializedName("AssetCode")
    @Expose
    private String assetCode;

    public String getAssetCode() {
        return assetCode;
    }
}
