/*
 * Request carrying a tag id, location id and hardware id as nullable values; each constructor
 * fills either all three or just one.
 */
package com.teldefen.blyottmobileapp.data.model.fingerPrint;

public class StartDeleteEndFingerPrintRequest {
    private String TagId;
    private Integer LocationId;
    private Integer HardwareId;


    public String getTagId() {
        return TagId;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public Integer getHardwareId() {
        return HardwareId;
    }

    public void setHardwareId(Integer hardwareId) {
        HardwareId = hardwareId;
    }

    public StartDeleteEndFingerPrintRequest(String tagId, Integer locationId, Integer hardwareId) {
        TagId = tagId;
        LocationId = locationId;
        HardwareId = hardwareId;
    }

    /**
     * Sets only the location; tag and hardware ids stay null.
     */
    public StartDeleteEndFingerPrintRequest(Integer locationId) {
        LocationId = locationId;
    }

    /**
     * Sets only the tag id; both Integer ids stay null.
     */
    public StartDeleteEndFingerPrintRequest(String tagId) {
        TagId = tagId;
    }
}
