/*
 * Plain holder for one fingerprinting record: tag and hardware ids, start and end, broadcast and
 * locator counts, duration and location id, exposed through paired getters and setters.
 */
package com.teldefen.blyottmobileapp.data.model.fingerPrint;

public class FingerPrintData {
    /**
     * Fields carry no SerializedName, so Gson's default naming would use these capitalised names
     * as JSON keys; renaming a field changes its key.
     */
    private String TagId;
    private int HardwareId;
    /**
     * Start, End and the duration stay raw strings; nothing here parses them into times.
     */
    private String Start;
    private String End;
    /**
     * The int fields default to 0, which reads the same as a real zero.
     */
    private int ReceivedBroadcasts;
    private int LocatorCount;
    private String FingerprintingDuration;
    private int LocationId;


    public String getTagId() {
        return TagId;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public int getHardwareId() {
        return HardwareId;
    }

    public void setHardwareId(int hardwareId) {
        HardwareId = hardwareId;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public int getReceivedBroadcasts() {
        return ReceivedBroadcasts;
    }

    public void setReceivedBroadcasts(int receivedBroadcasts) {
        ReceivedBroadcasts = receivedBroadcasts;
    }

    public int getLocatorCount() {
        return LocatorCount;
    }

    public void setLocatorCount(int locatorCount) {
        LocatorCount = locatorCount;
    }

    public String getFingerprintingDuration() {
        return FingerprintingDuration;
    }

    public void setFingerprintingDuration(String fingerprintingDuration) {
        FingerprintingDuration = fingerprintingDuration;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }



}
