/*
 * Checks form input for the asset linking, tagging, fingerprinting, asset check and login screens.
 * Each method tests its fields in a fixed order and stops at the first failure, usually after
 * showing a Toast built from a string resource through the application context from App, and
 * returns false. It returns true only when every check passes, so callers can run it before
 * sending a request and let it report the error to the user.
 */
package com.teldefen.blyottmobileapp.util;

import android.widget.Toast;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.model.linkAssetModel.LinkAssetRequestModel;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginRequestModel;

public class Validations {

    /**
     * The asset id is checked first, then the tag id and tag type; the fixed location id is
     * checked only for tag type "2", or for tag type "1" when tagID is non-empty.
     */
    public boolean linkAssetValidate(LinkAssetRequestModel request, String tagID) {
        if (request.getAssetId().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_asset_id), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getAssetId().equalsIgnoreCase(App.getApplicationCnxt().getString(R.string.asset_already_assigned))) {
            return false;
        } else if (request.getTagId().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_tag_id), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.sel_asset_type), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("2") && request.getFixedLocationId().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_loc_code), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("2") && request.getFixedLocationId().equals(App.getApplicationCnxt().getString(R.string.loc_code_not_exist))) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.loc_code_not_exist), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("1") && !tagID.isEmpty() && request.getFixedLocationId().equals(App.getApplicationCnxt().getString(R.string.loc_code_not_exist))) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.loc_code_not_exist), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same tag type and location rules as linkAssetValidate, without the asset id and
     * tag id checks.
     */
    public boolean tagAssetValidate(LinkAssetRequestModel request, String tagID) {
        if (request.getTagType().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.sel_asset_type), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("2") && request.getFixedLocationId().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_loc_code), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("2") && request.getFixedLocationId().equals(App.getApplicationCnxt().getString(R.string.loc_code_not_exist))) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.loc_code_not_exist), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getTagType().equals("1") && !tagID.isEmpty() && request.getFixedLocationId().equals(App.getApplicationCnxt().getString(R.string.loc_code_not_exist))) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.loc_code_not_exist), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The strMACAddress argument is checked before MACAddress, so when both are empty only the
     * add_mac_address message is shown. The two MAC messages stay on screen longer than the
     * others.
     */
    public boolean fingerPrintingValidate(String MACAddress, String strLocationTagID, String strLocationCode, String strMACAddress, String strAssetCode) {
        if (strMACAddress.isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.add_mac_address), Toast.LENGTH_LONG).show();
            return false;
        } else if (MACAddress.isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.invalid_mac_address), Toast.LENGTH_LONG).show();
            return false;
        } else if (!strAssetCode.isEmpty() && strLocationTagID.isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_valid_tag_id), Toast.LENGTH_SHORT).show();
            return false;
        } else if (strLocationCode.isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_valid_loc_code), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public boolean checkAssetValidate(String TagId, String AssetCode) {
        // equals("") matches only the empty string, so a value of spaces passes.
        if (TagId.equals("")) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_tag_id), Toast.LENGTH_SHORT).show();
            return false;
        } else if (AssetCode.equals("")) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.enter_asset_id), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public boolean loginValidate(LoginRequestModel request) {
        if (request.getUsername().isEmpty()) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.invalid_username), Toast.LENGTH_SHORT).show();
            return false;
        } else if (request.getPassword().isEmpty() || request.getPassword().length() < 6) {
            Toast.makeText(App.getApplicationCnxt(), App.getApplicationCnxt().getString(R.string.invalid_pass), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
