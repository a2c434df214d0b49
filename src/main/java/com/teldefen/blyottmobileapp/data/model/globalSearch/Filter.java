/*
 * Search filter holding a field name to filter by and a list of content strings, mapped by Gson to
 * FilterBy and FilterContent.
 */
package com.teldefen.blyottmobileapp.data.model.globalSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter {

    /**
     * FilterBy defaults to AssetName; FilterContent stays null until set.
     */
    @SerializedName("FilterBy")
    @Expose
    private String filterBy = "AssetName";
    @SerializedName("FilterContent")
    @Expose
    private List<String> filterContent=null;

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
