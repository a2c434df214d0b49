/*
 * Gson model of one asset in a list reply, read through getters. Id, Code and Name are typed,
 * while TagId is kept as an untyped Object.
 */
package com.teldefen.blyottmobileapp.data.model.assetModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetItem {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds, for example a String, a
     * Double or null.
     */
    @SerializedName("TagId")
    @Expose
    private Object tagId;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Object getTagId() {
        return tagId;
    }
}
