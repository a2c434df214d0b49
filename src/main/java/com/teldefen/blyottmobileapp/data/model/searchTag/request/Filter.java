/*
 * Describes one search filter for Gson: a field name under FilterBy and the values to match under
 * FilterContent.
 */
package com.teldefen.blyottmobileapp.data.model.searchTag.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter {

    @SerializedName("FilterBy")
    @Expose
    private String filterBy = "TagId";
    @SerializedName("FilterContent")
    @Expose
    private List<String> filterContent = null;

    public String getFilterBy() {
        return filterBy;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public List<String> getFilterContent() {
        return filterContent;
    }

    public void setFilterContent(List<String> filterContent) {
        this.filterContent = filterContent;
    }

}
