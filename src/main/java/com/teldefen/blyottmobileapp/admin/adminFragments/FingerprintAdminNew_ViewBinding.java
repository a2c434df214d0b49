/*
 * Looks up each required view of FingerprintAdminNew in the inflated layout and stores it in the
 * fragment's fields, then clears those same fields on unbind. The constructor must run after the
 * layout is inflated. unbind may run only once per binding, and the target reference is the only
 * state the two steps share.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FingerprintAdminNew_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind call is detected.
   */
  private FingerprintAdminNew target;

  /**
   * Each lookup throws, naming the field, if the id is missing from source or its view is not of
   * the stated class. A layout change must therefore keep every id and widget type listed here.
   */
  public FingerprintAdminNew_ViewBinding(FingerprintAdminNew target, View source) {
    this.target = target;

    target.edittext_location_code = Utils.findRequiredViewAsType(source, R.id.edittext_location_code, "field 'edittext_location_code'", AutoCompleteTextView.class);
    target.txt_ocr_scan = Utils.findRequiredViewAsType(source, R.id.txt_ocr_scan, "field 'txt_ocr_scan'", TextView.class);
    target.txt_location_name = Utils.findRequiredViewAsType(source, R.id.txt_location_name, "field 'txt_location_name'", TextView.class);
    target.txt_fingrprinting_msg = Utils.findRequiredViewAsType(source, R.id.txt_fingrprinting_msg, "field 'txt_fingrprinting_msg'", TextView.class);
    target.txt_last_fingerprinting = Utils.findRequiredViewAsType(source, R.id.txt_last_fingerprinting, "field 'txt_last_fingerprinting'", TextView.class);
    target.txt_no_of_broadcast = Utils.findRequiredViewAsType(source, R.id.txt_no_of_broadcast, "field 'txt_no_of_broadcast'", TextView.class);
    target.txt_no_of_locators = Utils.findRequiredViewAsType(source, R.id.txt_no_of_locators, "field 'txt_no_of_locators'", TextView.class);
    // Bound as a TextView, so the layout may use a TextView or any subclass of it, such as Button.
    target.select_tag_button = Utils.findRequiredViewAsType(source, R.id.select_tag_button, "field 'select_tag_button'", TextView.class);
    target.llFingerPrint = Utils.findRequiredViewAsType(source, R.id.llFingerPrint, "field 'llFingerPrint'", LinearLayout.class);
    target.txt_start_fingerprint = Utils.findRequiredViewAsType(source, R.id.txt_start_fingerprint, "field 'txt_start_fingerprint'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerprintAdminNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // Dropping the view references lets the old views be collected while the fragment object lives
    // on without its view.
    target.edittext_location_code = null;
    target.txt_ocr_scan = null;
    target.txt_location_name = null;
    target.txt_fingrprinting_msg = null;
    target.txt_last_fingerprinting = null;
    target.txt_no_of_broadcast = null;
    target.txt_no_of_locators = null;
    target.select_tag_button = null;
    target.llFingerPrint = null;
    target.txt_start_fingerprint = null;
  }
}
