/*
 * Binds the views of LocatorSettingsFrag. The constructor looks up each id in the inflated layout
 * and assigns it to the matching fragment field. findRequiredViewAsType fails, naming the field,
 * if a view is missing or has the wrong type. unbind nulls the same nine fields and drops the
 * fragment reference.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.skydoves.powerspinner.PowerSpinnerView;

public class LocatorSettingsFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private LocatorSettingsFrag target;

  public LocatorSettingsFrag_ViewBinding(LocatorSettingsFrag target, View source) {
    this.target = target;

    target.tvCameraLocatorMac = Utils.findRequiredViewAsType(source, R.id.tvCameraLocatorMac, "field 'tvCameraLocatorMac'", TextView.class);
    target.tvManuallyLocatorMac = Utils.findRequiredViewAsType(source, R.id.tvManuallyLocatorMac, "field 'tvManuallyLocatorMac'", TextView.class);
    target.tvFlashLocatorMac = Utils.findRequiredViewAsType(source, R.id.tvFlashLocatorMac, "field 'tvFlashLocatorMac'", TextView.class);
    target.tvOCRScan = Utils.findRequiredViewAsType(source, R.id.tvOCRScan, "field 'tvOCRScan'", TextView.class);
    target.tvManuallyLocatorCode = Utils.findRequiredViewAsType(source, R.id.tvManuallyLocatorCode, "field 'tvManuallyLocatorCode'", TextView.class);
    target.tvFlashLocationCode = Utils.findRequiredViewAsType(source, R.id.tvFlashLocationCode, "field 'tvFlashLocationCode'", TextView.class);

    target.locator_type_settings = Utils.findRequiredViewAsType(source, R.id.locator_type_settings, "field 'locator_type_settings'", PowerSpinnerView.class);
    target.locator_hardware_settings = Utils.findRequiredViewAsType(source, R.id.locator_hardware_settings, "field 'locator_hardware_settings'", PowerSpinnerView.class);

    target.toggleShowInMenuLocator = Utils.findRequiredViewAsType(source, R.id.toggleShowInMenuLocator, "field 'toggleShowInMenuLocator'", SwitchCompat.class);

  }

  @Override
  public void unbind() {
    LocatorSettingsFrag target = this.target;
    // Since target is nulled below, a second unbind call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCameraLocatorMac = null;
    target.tvManuallyLocatorMac = null;
    target.tvFlashLocatorMac = null;
    target.tvOCRScan = null;
    target.tvManuallyLocatorCode = null;
    target.tvFlashLocationCode = null;

    target.locator_type_settings = null;
    target.locator_hardware_settings = null;

    target.toggleShowInMenuLocator = null;
  }
}
