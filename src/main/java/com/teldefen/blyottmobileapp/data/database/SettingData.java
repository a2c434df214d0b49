/*
 * Holds one record of app settings as plain mutable state: BLE and broadcast values, tag and
 * locator identifiers, an API endpoint, display and flash toggles, code modes, background switches
 * with their interval and update values, an RSSI filter and two lists of strings. A caller builds
 * it through the single all-argument constructor, which fills every field except id, and then
 * reads or changes values through the paired getters and setters. No method validates, copies or
 * derives anything, so each value comes back exactly as it was last stored.
 */
package com.teldefen.blyottmobileapp.data.database;

import java.util.ArrayList;

public class SettingData {
    /**
     * Not a constructor parameter, so it holds 0 until setId is called.
     */
    private int id;
    /**
     * Stored exactly as given with no range check, like broadCastValue; toString prints it under
     * the label BLE_Signal.
     */
    private float bleStrength;
    private float broadCastValue;
    private String tagId;
    private String bluetoothAddress;
    /**
     * toString prints this value under the label wifiAddress rather than apiEndPoint.
     */
    private String apiEndPoint;

    /**
     * Shares its name with the isBleActivate() getter, which Java allows because fields and
     * methods are looked up separately.
     */
    private boolean isBleActivate;

    private String hardwareType;

    /**
     * The only field here that starts with an upper-case letter; its accessors are still named
     * getLocatorType and setLocatorType.
     */
    private String LocatorType;

    private String tagType;

    private String locatorHardwareType;

    /**
     * Both lists may be null, since nothing here checks them, and an empty list is stored as it
     * is.
     */
    private ArrayList<String> favouriteSearchesList;
    private ArrayList<String> fingerprintTagList;
    /**
     * The four int modes and codes below have no range check, so any int, including zero or a
     * negative value, is stored.
     */
    private int assetCodeMode;
    private int locatorMacCode;
    private int locationCodeMode;
    private int tadIdMode;
    private boolean flashAssetCodeStatus;
    private boolean flashLocatorMacStatus;
    private boolean flashLocatorCodeStatus;
    private boolean flashTagIDStatus;
    private boolean fingerPrintAutoStatus;
    private boolean showLocatorInMain;
    private boolean showFingerPrintInMain;

    //background service
    private boolean backgroundScanStatus;
    /**
     * The three background switches are stored independently and nothing here makes one depend on
     * another, so for example backgroundBLEStatus can be true while backgroundScanStatus is false.
     */
    private boolean backgroundBLEStatus;
    private boolean backgroundGPSStatus;
    /**
     * Plain ints with no unit, minimum or sign enforced; zero or negative values are stored
     * unchanged.
     */
    private int scanningInterval;
    private int sendingUpdates;

    private int rssiFilter;
    private boolean assetCodeValue;
    private boolean assetTypeValue;


    /**
     * Takes 31 positional arguments (13 booleans, 7 Strings, 7 ints, 2 floats and 2 lists), so two
     * same-typed values passed in swapped order still compile and land in the wrong fields; each
     * argument goes straight into its matching field, id excepted. Declaring this constructor
     * removes Java's implicit no-argument one, so every SettingData is built with all 31 values.
     */
    public SettingData(float bleStrength, float broadCastValue, String tagId, String bluetoothAddress, String apiEndPoint, boolean isBleActivate, String hardwareType, String locatorType, String tagType, String locatorHardwareType, ArrayList<String> favouriteSearchesList, ArrayList<String> fingerprintTagList, int assetCodeMode, int locatorMacCode, int locationCodeMode, int tadIdMode, boolean flashAssetCodeStatus, boolean flashLocatorMacStatus, boolean flashLocatorCodeStatus, boolean flashTagIDStatus, boolean fingerPrintAutoStatus, boolean showLocatorInMain, boolean showFingerPrintInMain, boolean backgroundScanStatus, boolean backgroundBLEStatus, boolean backgroundGPSStatus, int scanningInterval, int sendingUpdates,  int rssiFilter, boolean assetCodeValue, boolean assetTypeValue) {
        this.bleStrength = bleStrength;
        this.broadCastValue = broadCastValue;
        this.tagId = tagId;
        this.bluetoothAddress = bluetoothAddress;
        this.apiEndPoint = apiEndPoint;
        this.isBleActivate = isBleActivate;
        this.hardwareType = hardwareType;
        this.LocatorType = locatorType;
        this.tagType = tagType;
        this.locatorHardwareType = locatorHardwareType;
        // Keeps the caller's list objects, not copies, so later edits the caller makes to them
        // show up in this record.
        this.favouriteSearchesList = favouriteSearchesList;
        this.fingerprintTagList = fingerprintTagList;
        this.assetCodeMode = assetCodeMode;
        this.locatorMacCode = locatorMacCode;
        this.locationCodeMode = locationCodeMode;
        this.tadIdMode = tadIdMode;
        this.flashAssetCodeStatus = flashAssetCodeStatus;
        this.flashLocatorMacStatus = flashLocatorMacStatus;
        this.flashLocatorCodeStatus = flashLocatorCodeStatus;
        this.flashTagIDStatus = flashTagIDStatus;
        this.fingerPrintAutoStatus = fingerPrintAutoStatus;
        this.showLocatorInMain = showLocatorInMain;
        this.showFingerPrintInMain = showFingerPrintInMain;

        //background Service
        this.backgroundScanStatus = backgroundScanStatus;
        this.backgroundBLEStatus = backgroundBLEStatus;
        this.backgroundGPSStatus = backgroundGPSStatus;
        this.scanningInterval = scanningInterval;
        this.sendingUpdates = sendingUpdates;
        this.rssiFilter = rssiFilter;
        this.assetCodeValue = assetCodeValue;
        this.assetTypeValue = assetTypeValue;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Accepts any int, including one that duplicates another record's id; nothing in this class
     * checks uniqueness.
     */
    public void setId(int id) {
        this.id = id;
    }

    public float getBleStrength() {
        return this.bleStrength;
    }

    public void setBleStrength(float bleStrength) {
        this.bleStrength = bleStrength;
    }

    public String getTagId() {
        return this.tagId;
    }


    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public boolean isBleActivate() {
        return this.isBleActivate;
    }

    public void setBleActivate(boolean bleActivate) {
        this.isBleActivate = bleActivate;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getLocatorHardwareType() {
        return locatorHardwareType;
    }

    public void setLocatorHardwareType(String locatorHardwareType) {
        this.locatorHardwareType = locatorHardwareType;
    }

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this record without
     * any setter call; it returns null if null was stored.
     */
    public ArrayList<String> getFavouriteSearchesList() {
        return favouriteSearchesList;
    }

    /**
     * Replaces the reference; this record no longer holds the previous list object, but anyone
     * else holding it still sees its old contents.
     */
    public void setFavouriteSearchesList(ArrayList<String> favouriteSearchesList) {
        this.favouriteSearchesList = favouriteSearchesList;
    }


    public ArrayList<String> getFingerprintTagList() {
        return fingerprintTagList;
    }

    public void setFingerprintTagList(ArrayList<String> fingerprintTagList) {
        this.fingerprintTagList = fingerprintTagList;
    }

    public int getAssetCodeMode() {
        return assetCodeMode;
    }

    public void setAssetCodeMode(int assetCodeMode) {
        this.assetCodeMode = assetCodeMode;
    }

    public int getLocationCodeMode() {
        return locationCodeMode;
    }

    public void setLocationCodeMode(int locationCodeMode) {
        this.locationCodeMode = locationCodeMode;
    }

    public int getTadIdMode() {
        return tadIdMode;
    }

    public void setTadIdMode(int tadIdMode) {
        this.tadIdMode = tadIdMode;
    }

    public boolean isFlashAssetCodeStatus() {
        return flashAssetCodeStatus;
    }

    public void setFlashAssetCodeStatus(boolean flashAssetCodeStatus) {
        this.flashAssetCodeStatus = flashAssetCodeStatus;
    }


    public boolean isFlashLocatorCodeStatus() {
        return flashLocatorCodeStatus;
    }

    public void setFlashLocatorCodeStatus(boolean flashLocatorCodeStatus) {
        this.flashLocatorCodeStatus = flashLocatorCodeStatus;
    }

    public boolean isFlashTagIDStatus() {
        return flashTagIDStatus;
    }

    public void setFlashTagIDStatus(boolean flashTagIDStatus) {
        this.flashTagIDStatus = flashTagIDStatus;
    }

    public boolean isFingerPrintAutoStatus() {
        return fingerPrintAutoStatus;
    }

    public void setFingerPrintAutoStatus(boolean fingerPrintAutoStatus) {
        this.fingerPrintAutoStatus = fingerPrintAutoStatus;
    }

    public float getBroadCastValue() {
        return broadCastValue;
    }

    public void setBroadCastValue(float broadCastValue) {
        this.broadCastValue = broadCastValue;
    }

    public int getLocatorMacCode() {
        return locatorMacCode;
    }

    public void setLocatorMacCode(int locatorMacCode) {
        this.locatorMacCode = locatorMacCode;
    }

    public boolean isFlashLocatorMacStatus() {
        return flashLocatorMacStatus;
    }

    public void setFlashLocatorMacStatus(boolean flashLocatorMacStatus) {
        this.flashLocatorMacStatus = flashLocatorMacStatus;
    }


    public boolean isAssetCodeValue() {
        return assetCodeValue;
    }

    public void setAssetCodeValue(boolean assetCodeValue) {
        this.assetCodeValue = assetCodeValue;
    }

    public boolean isAssetTypeValue() {
        return assetTypeValue;
    }

    public void setAssetTypeValue(boolean assetTypeValue) {
        this.assetTypeValue = assetTypeValue;
    }

    /**
     * Includes only five of the fields: the first stands alone and each later one follows a
     * newline. For example, bleStrength 2.5 and isBleActivate true give a first line of BLE_Signal
     * 2.5 and a last line of isBleActivate true. A null tagId, address or endpoint prints as the
     * text null through string concatenation.
     */
    @Override
    public String toString() {
        return "BLE_Signal " + this.bleStrength
                + "\ntagId " + this.tagId
                + "\nbluetoothAddress " + this.bluetoothAddress
                + "\nwifiAddress " + this.apiEndPoint
                + "\nisBleActivate " + this.isBleActivate;
    }

    public String getLocatorType() {
        return LocatorType;
    }

    /**
     * Assigns without this. because the lower-case parameter locatorType and the field LocatorType
     * are different identifiers in case-sensitive Java.
     */
    public void setLocatorType(String locatorType) {
        LocatorType = locatorType;
    }

    public boolean isShowLocatorInMain() {
        return showLocatorInMain;
    }

    public void setShowLocatorInMain(boolean showLocatorInMain) {
        this.showLocatorInMain = showLocatorInMain;
    }

    public boolean isShowFingerPrintInMain() {
        return showFingerPrintInMain;
    }

    public void setShowFingerPrintInMain(boolean showFingerPrintInMain) {
        this.showFingerPrintInMain = showFingerPrintInMain;
    }

    public boolean isBackgroundScanStatus() {
        return backgroundScanStatus;
    }

    public void setBackgroundScanStatus(boolean backgroundScanStatus) {
        this.backgroundScanStatus = backgroundScanStatus;
    }

    public boolean isBackgroundBLEStatus() {
        return backgroundBLEStatus;
    }

    public void setBackgroundBLEStatus(boolean backgroundBLEStatus) {
        this.backgroundBLEStatus = backgroundBLEStatus;
    }

    public boolean isBackgroundGPSStatus() {
        return backgroundGPSStatus;
    }

    public void setBackgroundGPSStatus(boolean backgroundGPSStatus) {
        this.backgroundGPSStatus = backgroundGPSStatus;
    }

    public int getScanningInterval() {
        return scanningInterval;
    }

    public void setScanningInterval(int scanningInterval) {
        this.scanningInterval = scanningInterval;
    }

    public int getSendingUpdates() {
        return sendingUpdates;
    }

    public void setSendingUpdates(int sendingUpdates) {
        this.sendingUpdates = sendingUpdates;
    }

    public int getRssiFilter() {
        return rssiFilter;
    }

    /**
     * Stores any int without clamping, so -70 and 70 are kept as different values.
     */
    public void setRssiFilter(int rssiFilter) {
        this.rssiFilter = rssiFilter;
    }
}
