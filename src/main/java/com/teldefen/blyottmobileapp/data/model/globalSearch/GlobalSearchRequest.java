/*
 * Gson request body holding the free-text GlobalSearch string and a list of Filter entries, each
 * filled by its setter and sent under those keys.
 */
package com.teldefen.blyottmobileapp.data.model.globalSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalSearchRequest {
    @SerializedName("GlobalSearch")
    @Expose
    private String globalSearch;
    @SerializedName("Filters")
    @Expose
    private List<Filter> filters = null;

    public void setGlobalSearch(String globalSearch) {
        this.globalSearch = globalSearch;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
