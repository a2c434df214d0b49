/*
 * Holds three String values (an id, a hardware model and an asset name) with plain getters and
 * setters, each null until set. The fields are capitalised, so each setter assigns its field
 * without this. because the lower-case parameter is a distinct identifier.
 */
package com.teldefen.blyottmobileapp.data.model.backgroundData;

public class BackgroundFixedModel {
    private String Id;
    private String HardwareModel;
    private String AssetName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getHardwareModel() {
        return HardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        HardwareModel = hardwareModel;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }
}
