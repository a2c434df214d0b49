/*
 * Gson model of a paged tag search reply: Items becomes SearchItem objects and TotalItems is the
 * overall count; Items is null if missing.
 */
package com.teldefen.blyottmobileapp.data.model.searchTag.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAssetResponse {
    @SerializedName("Items")
    @Expose
    private List<SearchItem> items = null;
    @SerializedName("TotalItems")
    @Expose
    private int totalItems;

    public List<SearchItem> getItems() {
        return items;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
