/*
 * Holds one hardware entry, an id paired with a model name, which Gson maps to the JSON keys
 * HardwareId and HardwareModel; the constructor sets both at once.
 */
package com.teldefen.blyottmobileapp.data.model.hardwareList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HardwareList {

    @SerializedName("HardwareId")
    @Expose
    private Integer hardwareId;
    @SerializedName("HardwareModel")
    @Expose
    private String hardwareModel;

    public HardwareList(Integer hardwareId, String hardwareModel) {
        this.hardwareId = hardwareId;
        this.hardwareModel = hardwareModel;
    }

    public Integer getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(Integer hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

}
