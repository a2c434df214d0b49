/*
 * Gson wrapper for the activeCustomFields array, exposed as a public field.
 */
package com.teldefen.blyottmobileapp.data.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldData {
    @SerializedName("activeCustomFields")
    @Expose
    public List<ActiveCustomField> activeCustomFields = new ArrayList<>();
}
