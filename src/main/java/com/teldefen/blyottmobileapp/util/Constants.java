/*
 * Holds fixed values in one class: database and table names, bundle and intent keys, request
 * codes, timing numbers, role strings and snackbar settings. Two enums list locator kinds and
 * error kinds. ResponseCodes holds response key strings, and Api holds the server address, version
 * strings and path strings. The only logic is building BASE_URL when Api loads and storing each
 * LocatorType's text. Many fields are static but not final, so they act as shared mutable state
 * for the whole process.
 */
package com.teldefen.blyottmobileapp.util;

public class Constants {
    public static final String ASSET_TYPES = "assetTypes";
    public static final String DB_NAME = "setting_data.db";
    public static final String TABLE_NAME = "SettingData";
    /**
     * LOC_NAME and LOC_CODE are static but not final, so any code may reassign them at runtime,
     * and every later reader sees the new value.
     */
    public static String LOC_NAME = "name";
    public static String LOC_CODE = "code";
    public static final String ACCESS_LEVELS = "accessLevels";
    public static final String TOTAL_ACCESS = "totalAccess";
    public static final String API_TAG = "tag/";

    public static int RESULT_NFC_TAGID = 1001;
    public static  String TAGID ="TagId";
    public static String LocatorMacId = "LocatorMacId";
    public static String LOCATOR_OBJECT = "locatorObject";
    public static String TAG_TYPE = "TagType";
    public static String TAGNAME = "AssetName";
    public static String ASSETTYPES = "AssetTypes";
    public static String LOCATIONCODE = "LocationCode";
    public static String ASSETCODE = "AssetCode";
    public static String PERMISSION = "Permission";
    public static String ASSET_CODE = "asset_code";
    public static String LOCATION_CODE = "location_code";
    public static String LOCATION_ID = "location_id";
    public static String LOCATION_DATA = "location_data";
    public static String TAG_ID = "";
    public static String TAG_ID_FINGERPRINT = "tag_id";
    public static String HARDWARE_MODEL = "hardware_model";
    public static String HARDWARE_ID = "hardware_id";
    public static String BROADCAST_TIMER_TRACK = "sensinxs.broadcast.timer.track";
    public static String TIMER_TRACK = "track.time";
    public static String TIMER_SERVICE_DATA = "timer.data";
    public static String SLASH = "/";
    public static int SPLASH_TIME = 1000;

    public static final int REQUEST_CODE_NOTI = 1002;
    /**
     * THIRTY_SEC, FIFTEEN_SEC, HALF_SEC, ONE_SEC and TWO_SEC1 hold milliseconds that match their
     * names; for example, 15000 ms is 15 s.
     */
    public static final int THIRTY_SEC = 30000;
    public static final int FIFTEEN_SEC = 15000;
    public static final int TWO_SEC = 1200;
    public static final int ONE_And_HalfSecond = 1500;
    public static final int HALF_SEC = 500;
    public static final int SMALL_SEC = 300;
    public static final int ONE_SEC = 1000;
    public static final int TWO_SEC1 = 2000;
    public static final long AUTO_COMPLETE_DELAY = 300;
    public static final int TRIGGER_AUTO_COMPLETE = 100;
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;


    //Scan Request Codes
    public static final int TAGID_BARSCAN = 2001;
    /**
     * The scan request codes run from 2001 to 2006 with no repeats, and none equals the 1001, 1002
     * or 1005 codes declared here, so a result handler can tell each source apart by value alone.
     */
    public static final int ASSETID_BARSCAN = 2002;
    public static final int TAGID_NFC = 2003;
    public static final int ASSETID_NFC = 2004;
    public static final int LOC_CODE_OCR = 2005;
    public static final int BLUETOOTH_DISCOVER = 2006;



    public static final int PERMISSION_ID = 10;
    public static final int VALUE_THIRTY = 30;
    /**
     * Has no initializer, so it starts at 0 and stays 0 until some code assigns it.
     */
    public static int sDEFAULT_NO_VAL_SELECTED;

    public static  String TAG_SELECTION = "tag_selection";
    public static  String TAG_SELECTED = "tag_selected";

    public static  int sSELECTED_TAG = 1005;

    //Snack Bar
    public static  int sSNACKBAR_DURATION = 2400; //in millisecond
    public static  int sSNACKBAR_MAX_LINES = 3;

    /**
     * DATA_KEY through ROLE_USER, apart from the static sEMPTY_STRING, are instance fields, so
     * they are read through a Constants object rather than through the class name.
     */
    public String DATA_KEY = "data.key";

    public String PASS_FROM_RADAR_FRAG = "radar.frag";
    public String PASS_FROM_SEARCH_FRAG = "search.frag";
    public String PASS_FROM_SEARCH_DETAIL_FRAG = "search.detail.frag";
    public String PASS_FROM_HOME = "home.frag";

    public String BUNDLE_ID = "id";

    public String MOBILE_TYPE = "1";
    public String FIXED_TYPE = "0";
    public static String sEMPTY_STRING ="";

    public String ROLE = "role";
    public String ADMINISTRATOR = "Administrator";
    public String ROLE_USER_PLUS = "UserPlus";
    public String ROLE_USER = "USER";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";


    public static final String DATA = "data";
    public static final String DATA_FROM = "dataFrom";


    /**
     * Pairs each locator kind with its display text, which text() returns; for example,
     * Wifi.text() yields "Wi-Fi" while name() yields "Wifi".
     */
    public enum LocatorType {
        Wifi("Wi-Fi"),Fixed("Fixed"), Mobile("Mobile");

        private final String text;

        LocatorType(String text) {
            this.text = text;
        }

        public String text() {
            return this.text;
        }
    }

    public enum ErrorType {
        VALIDATION,
        API,
        OTHER
    }

    /**
     * ResponseCodes is an inner class, not a static one, but its fields are compile-time String
     * constants, so code reads them as Constants.ResponseCodes.sDATA without creating any
     * instance.
     */
    public class ResponseCodes{

        public static final String sSUCCESS_CODE = "statusCode";
        public static final String sDATA = "data";
        public static final String sMESSAGE = "message";
        public static final String Token = "token";
    }
    /***
     * Api urls
     */
    public static class Api {

       // Please add Build version and name Below

        public static String APP_VERSION_CODE = "33";
        /**
         * APP_VERSION_CODE and APP_VERSION_NAME carry the same values as the _VALUE pair below,
         * but they are separate fields, so editing one pair leaves the other unchanged.
         */
        public static String APP_VERSION_NAME = "1.0.24";

        public static String APP_VERSION_CODE_VALUE = "33";
        public static String APP_VERSION_NAME_VALUE = "1.0.24";

        public static String APP_DEVICE_TYPE = "app_device_type";
        public static String APP_DEVICE_TYPE_VALUE = "0";

        public static String API_URL = "api.vendor.example";

        public static String BASE_URL = "https://" + API_URL + "/";
        public static String LOGIN_METHOD = "login";
        public static String LOCATION_METHOD = "locationsAurora";
        public static String LOCATOR_METHOD = "locatorsAurora";
        public static String SEARCH_ASSET_METHOD = "tagsAurora";
        public static String LINK_ASSET_METHOD = "tag";
        public static String ASSET_METHOD = "assets";
        public static String FINGERPRINTING_METHOD = "fingerprint";
        public static String UNASSIGNED_ASSETLIST_METHOD = "allUnassignedAssets";
        public static String UNASSIGNEDTAGS_METHOD = "allUnassignedTags";
        public static String CREATE_ASSET_METHOD = "asset";
        public static String DELETE_ASSET = "asset/";
        public static String HARDWARELIST_METHOD = "hardware/0";
        public static String LocatorHARDWARELIST_METHOD = "hardware/1";
        public static String ALL_ASSETS_TYPES = "allAssetTypes";
        public static String DELETE_FINGERPRINTs = "deleteFingerprintings";
        public static String START_FINGERPRINTING = "startFingerprinting";
        public static String END_FINGERPRINTING = "endFingerprinting";
        public static String LINK_ASSET_DETAIL_METHOD = "tag/";
        public static String LOCATOR = "locator";


        public static String FINGERPRINTINGS = "fingerprintings";
        public static String LAYOUT_BUILDER_ASSETS = "layoutBuilder/asset";


        public static String USER_AGENT = "User-Agent";
        public static int REQUEST_TIMEOUT = 3000;


    }

}
