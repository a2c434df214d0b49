/*
 * Binds each view field of a SettingsFragUser to the view with the matching id inside a given root
 * view, and clears those fields again. The constructor looks up every view at once, so the root
 * must already contain all of these ids or binding fails. unbind nulls the same set of fields and
 * may run only once per binding, after which the fragment holds no references to the old view
 * tree.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.xw.repo.BubbleSeekBar;

/**
 * Holds the fragment whose fields were filled. It is nulled by unbind, so a second unbind is
 * detected and the binding no longer keeps the fragment reachable.
 */
public class SettingsFragUser_ViewBinding implements Unbinder {
  private SettingsFragUser target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with an error naming the quoted field if
   * the id is absent from source or the view is not of the given class. A layout change that drops
   * or retypes one of these views therefore breaks here, at binding time, rather than later when
   * the field is used.
   */
  public SettingsFragUser_ViewBinding(SettingsFragUser target, View source) {
    this.target = target;

    target.versionName_setting = Utils.findRequiredViewAsType(source, R.id.versionName_setting, "field 'versionName_setting'", TextView.class);
    target.submit_settingsUser = Utils.findRequiredViewAsType(source, R.id.submit_settingsUser, "field 'submit_settingsUser'", TextView.class);
    target.relActivateLocator = Utils.findRequiredViewAsType(source, R.id.relActivateLocator, "field 'relActivateLocator'", RelativeLayout.class);
    // The scrollView field is filled from the id parentView, not from an id of its own name, so
    // renaming either side of that pair must keep the two in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'scrollView'", NestedScrollView.class);
    target.tagId_setting = Utils.findRequiredViewAsType(source, R.id.tagId_setting, "field 'tagId_setting'", EditText.class);
    target.rel_bleInfo = Utils.findRequiredViewAsType(source, R.id.rel_bleInfo, "field 'rel_bleInfo'", RelativeLayout.class);
    target.bluetoothAddress_setting = Utils.findRequiredViewAsType(source, R.id.bluetoothAddress_setting, "field 'bluetoothAddress_setting'", EditText.class);
    target.apiEndPoint_setting = Utils.findRequiredViewAsType(source, R.id.apiEndPoint_setting, "field 'apiEndPoint_setting'", EditText.class);
    // Library widgets, such as this seek bar and the two PowerSpinnerView spinners below, are
    // checked against their library classes in the same way as platform views.
    target.bubbleSeekBar_setting = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar_setting, "field 'bubbleSeekBar_setting'", BubbleSeekBar.class);
    target.toggleActivateBle = Utils.findRequiredViewAsType(source, R.id.toggleActivateBle, "field 'toggleActivateBle'", SwitchCompat.class);
    target.imgScanTagId_setting = Utils.findRequiredViewAsType(source, R.id.imgScanTagId_setting, "field 'imgScanTagId_setting'", ImageView.class);
    target.imgNfcTagId_setting = Utils.findRequiredViewAsType(source, R.id.imgNfcTagId_setting, "field 'imgNfcTagId_setting'", ImageView.class);
    target.tvFavouriteSearches = Utils.findRequiredViewAsType(source, R.id.tvFavouriteSearches, "field 'tvFavouriteSearches'", TextView.class);
    target.tvAssetSettings = Utils.findRequiredViewAsType(source, R.id.tvAssetSettings, "field 'tvAssetSettings'", TextView.class);
    target.tvSignalValue = Utils.findRequiredViewAsType(source, R.id.tvSignalValue, "field 'tvSignalValue'", TextView.class);
    target.tvNFCScan = Utils.findRequiredViewAsType(source, R.id.tvNFCScan, "field 'tvNFCScan'", TextView.class);
    target.tvNFCTagId = Utils.findRequiredViewAsType(source, R.id.tvNFCTagId, "field 'tvNFCTagId'", TextView.class);
    target.tvCameraScan = Utils.findRequiredViewAsType(source, R.id.tvCameraScan, "field 'tvCameraScan'", TextView.class);
    target.tvCameraTagId = Utils.findRequiredViewAsType(source, R.id.tvCameraTagId, "field 'tvCameraTagId'", TextView.class);
    target.tvFlashAssetCode = Utils.findRequiredViewAsType(source, R.id.tvFlashAssetCode, "field 'tvFlashAssetCode'", TextView.class);
    target.tvFlashTagId = Utils.findRequiredViewAsType(source, R.id.tvFlashTagId, "field 'tvFlashTagId'", TextView.class);
    target.hardware_settings = Utils.findRequiredViewAsType(source, R.id.hardware_settings, "field 'hardware_settings'", PowerSpinnerView.class);
    target.tag_type = Utils.findRequiredViewAsType(source, R.id.tag_type, "field 'tag_type'", PowerSpinnerView.class);
    target.tvAssetCode = Utils.findRequiredViewAsType(source, R.id.tvAssetCode, "field 'tvAssetCode'", TextView.class);
    target.llHardware = Utils.findRequiredViewAsType(source, R.id.llHardware, "field 'llHardware'", LinearLayout.class);
    target.llTagId = Utils.findRequiredViewAsType(source, R.id.llTagId, "field 'llTagId'", LinearLayout.class);
    target.llAssetCode = Utils.findRequiredViewAsType(source, R.id.llAssetCode, "field 'llAssetCode'", LinearLayout.class);
    target.tvTagId = Utils.findRequiredViewAsType(source, R.id.tvTagId, "field 'tvTagId'", TextView.class);
    target.tvBLELabel = Utils.findRequiredViewAsType(source, R.id.tvBLELabel, "field 'tvBLELabel'", TextView.class);
    target.tvManuallyAssetCode = Utils.findRequiredViewAsType(source, R.id.tvManuallyAssetCode, "field 'tvManuallyAssetCode'", TextView.class);
    target.tvManuallyTagID = Utils.findRequiredViewAsType(source, R.id.tvManuallyTagID, "field 'tvManuallyTagID'", TextView.class);
    target.tvFingerPrintMenu = Utils.findRequiredViewAsType(source, R.id.tvFingerPrintMenu, "field 'tvFingerPrintMenu'", TextView.class);
    target.tvLocatorMenu = Utils.findRequiredViewAsType(source, R.id.tvLocatorMenu, "field 'tvLocatorMenu'", TextView.class);
    target.tvBackgroundScanning = Utils.findRequiredViewAsType(source, R.id.tvBackgroundScanning, "field 'tvBackgroundScanning'", TextView.class);
    target.tvRequiredAssetCode = Utils.findRequiredViewAsType(source, R.id.tvRequiredAssetCode, "field 'tvRequiredAssetCode'", TextView.class);
    target.tvRequiredAssetType = Utils.findRequiredViewAsType(source, R.id.tvRequiredAssetType, "field 'tvRequiredAssetType'", TextView.class);
    // This is the last lookup. If any earlier lookup throws, the fields before it are already set
    // and the ones after it stay unset, so the fragment should use these fields only after the
    // constructor returns.
    target.tvPhoneAsTag = Utils.findRequiredViewAsType(source, R.id.tvPhoneAsTag, "field 'tvPhoneAsTag'", TextView.class);
  }

  /**
   * Reads target into a local and fails if it was already cleared. It then nulls the stored target
   * before clearing the fields, so a repeated call throws instead of silently clearing nothing.
   */
  @Override
  public void unbind() {
    SettingsFragUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order. A view field added to
    // the constructor must also be added to this list, or the fragment keeps a reference to a
    // destroyed view.
    target.versionName_setting = null;
    target.submit_settingsUser = null;
    target.relActivateLocator = null;
    target.scrollView = null;
    target.tagId_setting = null;
    target.rel_bleInfo = null;
    target.bluetoothAddress_setting = null;
    target.apiEndPoint_setting = null;
    target.bubbleSeekBar_setting = null;
    target.toggleActivateBle = null;
    target.imgScanTagId_setting = null;
    target.imgNfcTagId_setting = null;
    target.tvFavouriteSearches = null;
    target.tvAssetSettings = null;
    target.tvSignalValue = null;
    target.tvNFCScan = null;
    target.tvNFCTagId = null;
    target.tvCameraScan = null;
    target.tvCameraTagId = null;
    target.tvFlashAssetCode = null;
    target.tvFlashTagId = null;
    target.hardware_settings = null;
    target.tag_type = null;
    target.tvAssetCode = null;
    target.llHardware = null;
    target.llTagId = null;
    target.llAssetCode = null;
    target.tvTagId = null;
    target.tvBLELabel = null;
    target.tvManuallyAssetCode = null;
    target.tvManuallyTagID = null;
    target.tvFingerPrintMenu = null;
    target.tvLocatorMenu = null;
    target.tvBackgroundScanning = null;
    target.tvRequiredAssetCode = null;
    target.tvRequiredAssetType = null;
    target.tvPhoneAsTag = null;
  }
}
