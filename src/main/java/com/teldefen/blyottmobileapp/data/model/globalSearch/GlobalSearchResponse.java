/*
 * Gson model that reads the Items array of a global search reply into Item objects from this
 * package; the list is null when the key is missing.
 */
package com.teldefen.blyottmobileapp.data.model.globalSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalSearchResponse {
    @SerializedName("Items")
    @Expose
    private List<Item> items = null;

    public List<Item> getItems() {
        return items;
    }
}
