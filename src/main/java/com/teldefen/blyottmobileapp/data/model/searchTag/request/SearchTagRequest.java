/*
 * Gson request body for a tag search: a SortBy string and a list of Filter entries, each left out
 * of the JSON while it is null.
 */
package com.teldefen.blyottmobileapp.data.model.searchTag.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTagRequest {
    @SerializedName("SortBy")
    @Expose
    private String sortBy;
    @SerializedName("Filters")
    @Expose
    private List<Filter> filters = null;

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
