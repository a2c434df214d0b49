/*
 * Gson model of a paged asset list reply: Items becomes AssetItem objects and TotalItems is the
 * overall count.
 */
package com.teldefen.blyottmobileapp.data.model.assetModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetModelResponse {
    @SerializedName("Items")
    @Expose
    private List<AssetItem> items = null;
    @SerializedName("TotalItems")
    @Expose
    private int totalItems;

    public List<AssetItem> getItems() {
        return items;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
