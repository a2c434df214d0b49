/*
 * Gson model of a paged locator list: Items becomes Item objects from this package and TotalItems
 * the count. The m-prefixed fields are mapped only through SerializedName.
 */
package com.teldefen.blyottmobileapp.data.model.locatorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocatorModelResponse {
    @SerializedName("Items")
    private List<Item> mItems;
    @SerializedName("TotalItems")
    private int mTotalItems;

    public List<Item> getItems() {
        return mItems;
    }

    public int getTotalItems() {
        return mTotalItems;
    }
}
