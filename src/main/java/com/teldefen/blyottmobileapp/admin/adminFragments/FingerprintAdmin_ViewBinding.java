/*
 * Binds twelve views of FingerprintAdmin's layout to the fragment's fields: two linear layouts,
 * one TextView, three image views and six edit texts. The constructor fills every field from the
 * inflated source view, and unbind nulls the same twelve fields. When a field is added or removed,
 * both lists must change together. Because the binding keeps a reference to the fragment until
 * unbind, unbind may be called only once.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FingerprintAdmin_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind throws because of that.
   */
  private FingerprintAdmin target;

  /**
   * Any id missing from source, or bound to a view of another class, makes the lookup throw an
   * exception naming the field. So every id below must exist in the inflated layout.
   */
  public FingerprintAdmin_ViewBinding(FingerprintAdmin target, View source) {
    this.target = target;

    target.lin_locCode_locName = Utils.findRequiredViewAsType(source, R.id.lin_locCode_locName, "field 'lin_locCode_locName'", LinearLayout.class);
    target.lin_tagId_assetName = Utils.findRequiredViewAsType(source, R.id.lin_tagId_assetName, "field 'lin_tagId_assetName'", LinearLayout.class);
    target.submit_fingerPrintAdmin = Utils.findRequiredViewAsType(source, R.id.submit_fingerPrintAdmin, "field 'submit_fingerPrintAdmin'", TextView.class);
    // The double underscore is part of both the id and the field name, and each must match
    // exactly.
    target.ocrScan_LocCode__fingerPrint = Utils.findRequiredViewAsType(source, R.id.ocrScan_LocCode__fingerPrint, "field 'ocrScan_LocCode__fingerPrint'", ImageView.class);
    target.edt_locCode_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_locCode_fingerPrinting, "field 'edt_locCode_fingerPrinting'", EditText.class);
    target.imgNfcTagId_fingerprint = Utils.findRequiredViewAsType(source, R.id.imgNfcTagId_fingerprint, "field 'imgNfcTagId_fingerprint'", ImageView.class);
    target.imgScanTagId_fingerprint = Utils.findRequiredViewAsType(source, R.id.imgScanTagId_fingerprint, "field 'imgScanTagId_fingerprint'", ImageView.class);
    target.edt_macAddress_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_macAddress_fingerPrinting, "field 'edt_macAddress_fingerPrinting'", EditText.class);
    target.edt_tagId_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_tagId_fingerPrinting, "field 'edt_tagId_fingerPrinting'", EditText.class);
    target.edt_macAddressAsset_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_macAddressAsset_fingerPrinting, "field 'edt_macAddressAsset_fingerPrinting'", EditText.class);
    target.edt_locCodeAsset_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_locCodeAsset_fingerPrinting, "field 'edt_locCodeAsset_fingerPrinting'", EditText.class);
    target.edt_tagIdAsset_fingerPrinting = Utils.findRequiredViewAsType(source, R.id.edt_tagIdAsset_fingerPrinting, "field 'edt_tagIdAsset_fingerPrinting'", EditText.class);
  }

  @Override
  public void unbind() {
    FingerprintAdmin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulling the references lets the destroyed view tree be collected while the fragment itself
    // remains.
    target.lin_locCode_locName = null;
    target.lin_tagId_assetName = null;
    target.submit_fingerPrintAdmin = null;
    target.ocrScan_LocCode__fingerPrint = null;
    target.edt_locCode_fingerPrinting = null;
    target.imgNfcTagId_fingerprint = null;
    target.imgScanTagId_fingerprint = null;
    target.edt_macAddress_fingerPrinting = null;
    target.edt_tagId_fingerPrinting = null;
    target.edt_macAddressAsset_fingerPrinting = null;
    target.edt_locCodeAsset_fingerPrinting = null;
    target.edt_tagIdAsset_fingerPrinting = null;
  }
}
