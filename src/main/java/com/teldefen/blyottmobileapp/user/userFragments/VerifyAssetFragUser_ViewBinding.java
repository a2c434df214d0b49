/*
 * Connects the fragment's check button, its two NFC and two scan icons and its two input fields to
 * their layout views, and clears them again in unbind. Each lookup uses findRequiredViewAsType,
 * which throws when an id is absent or its view is not of the stated class, and names the field in
 * the message. The two input fields must be EditText views.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class VerifyAssetFragUser_ViewBinding implements Unbinder {
  private VerifyAssetFragUser target;

  public VerifyAssetFragUser_ViewBinding(VerifyAssetFragUser target, View source) {
    this.target = target;

    target.check_verifyAssetUser = Utils.findRequiredViewAsType(source, R.id.check_verifyAssetUser, "field 'check_verifyAssetUser'", TextView.class);
    target.imgNfcTagId_user = Utils.findRequiredViewAsType(source, R.id.imgNfcTagId_user, "field 'imgNfcTagId_user'", ImageView.class);
    target.imgNfcAssetId_user = Utils.findRequiredViewAsType(source, R.id.imgNfcAssetId_user, "field 'imgNfcAssetId_user'", ImageView.class);
    target.imgScanTagId_user = Utils.findRequiredViewAsType(source, R.id.imgScanTagId_user, "field 'imgScanTagId_user'", ImageView.class);
    target.imgScanAssetId_user = Utils.findRequiredViewAsType(source, R.id.imgScanAssetId_user, "field 'imgScanAssetId_user'", ImageView.class);
    target.tagId_verifyAssetUser = Utils.findRequiredViewAsType(source, R.id.tagId_verifyAssetUser, "field 'tagId_verifyAssetUser'", EditText.class);
    target.assetId_verifyAssetUser = Utils.findRequiredViewAsType(source, R.id.assetId_verifyAssetUser, "field 'assetId_verifyAssetUser'", EditText.class);
  }

  @Override
  public void unbind() {
    VerifyAssetFragUser target = this.target;
    // Unbinding twice throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are reset so the fragment keeps no reference to the views of a destroyed
    // layout.
    target.check_verifyAssetUser = null;
    target.imgNfcTagId_user = null;
    target.imgNfcAssetId_user = null;
    target.imgScanTagId_user = null;
    target.imgScanAssetId_user = null;
    target.tagId_verifyAssetUser = null;
    target.assetId_verifyAssetUser = null;
  }
}
