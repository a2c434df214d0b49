/*
 * Gson model with one settable string under the key p; Tag sends it under the key ed.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ed {
    @SerializedName("p")
    @Expose
    private String p;

    public void setP(String p) {
        this.p = p;
    }
}
