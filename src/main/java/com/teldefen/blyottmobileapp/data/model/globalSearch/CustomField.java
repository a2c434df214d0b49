/*
 * Gson model of a named custom field value, built with both parts. Afterwards only the value can
 * be changed; the name stays fixed from construction.
 */
package com.teldefen.blyottmobileapp.data.model.globalSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomField {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Value")
    @Expose
    private String value;

    public CustomField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
