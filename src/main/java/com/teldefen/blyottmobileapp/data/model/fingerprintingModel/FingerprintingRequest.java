/*
 * Gson-mapped payload pairing a tag id with a location code, a timestamp, a signal strength and
 * the tag's payload, all filled through setters.
 */
package com.teldefen.blyottmobileapp.data.model.fingerprintingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FingerprintingRequest {

        @SerializedName("TagId")
        @Expose
        private String tagId;
        @SerializedName("LocationCode")
        @Expose
        private String locationCode;
        /**
         * Boxed Long, so it stays null, not zero, until set; no unit is enforced here.
         */
        @SerializedName("Timestamp")
        @Expose
        private Long timestamp;
        /**
         * Rssi is a String, so it serializes as a JSON string, not a number; a numeric reading
         * must be converted before it is set.
         */
        @SerializedName("Rssi")
        @Expose
        private String rssi;

        /**
         * TagPayload is passed through as given; nothing here checks or decodes it.
         */
        @SerializedName("TagPayload")
        @Expose
        private String tagPayload;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public String getRssi() {
            return rssi;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public String getTagPayload() {
            return tagPayload;
        }

        public void setTagPayload(String tagPayload) {
            this.tagPayload = tagPayload;
        }
    }
