/*
 * Gson model of a paged location list reply: Items becomes locationModel Item objects, and
 * TotalItems is the overall count, or 0 if absent.
 */
package com.teldefen.blyottmobileapp.data.model.locationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationModelResponse {
    @SerializedName("Items")
    @Expose
    private List<Item> items = null;
    @SerializedName("TotalItems")
    @Expose
    private int totalItems;

    public List<Item> getItems() {
        return items;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
