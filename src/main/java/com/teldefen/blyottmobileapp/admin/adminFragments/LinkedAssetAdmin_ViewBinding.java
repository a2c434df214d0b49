/*
 * Connects LinkedAssetAdmin's annotated view fields to the views of an inflated layout and
 * releases them again. The constructor looks up each view by id under the source view and stores
 * it in the matching field. unbind clears the fields and the target, so a binding can be released
 * only once.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class LinkedAssetAdmin_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private LinkedAssetAdmin target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type, throwing if
   * the view is missing or of another type. The quoted field name goes into that error message.
   */
  public LinkedAssetAdmin_ViewBinding(LinkedAssetAdmin target, View source) {
    this.target = target;

    target.home_linkedAsset = Utils.findRequiredViewAsType(source, R.id.home_linkedAsset, "field 'home_linkedAsset'", TextView.class);
    target.addNew_linkedAsset = Utils.findRequiredViewAsType(source, R.id.addNew_linkedAsset, "field 'addNew_linkedAsset'", TextView.class);
    target.assetId = Utils.findRequiredViewAsType(source, R.id.assetId, "field 'assetId'", TextView.class);
    target.assetType = Utils.findRequiredViewAsType(source, R.id.assetType, "field 'assetType'", TextView.class);
    target.assetName = Utils.findRequiredViewAsType(source, R.id.assetName, "field 'assetName'", TextView.class);
    target.tagId = Utils.findRequiredViewAsType(source, R.id.tagId, "field 'tagId'", TextView.class);
    target.locName_linkAssetDetail = Utils.findRequiredViewAsType(source, R.id.locName_linkAssetDetail, "field 'locName_linkAssetDetail'", TextView.class);
    target.locCode_linkAssetDetail = Utils.findRequiredViewAsType(source, R.id.locCode_linkAssetDetail, "field 'locCode_linkAssetDetail'", TextView.class);
    target.lastActive_assetDetail = Utils.findRequiredViewAsType(source, R.id.lastActive_assetDetail, "field 'lastActive_assetDetail'", TextView.class);
    target.signalStrength_assetDetail = Utils.findRequiredViewAsType(source, R.id.signalStrength_assetDetail, "field 'signalStrength_assetDetail'", TextView.class);
    target.hardwareModel = Utils.findRequiredViewAsType(source, R.id.hardwareModel, "field 'hardwareModel'", TextView.class);
    target.ivAssetStatus = Utils.findRequiredViewAsType(source, R.id.ivAssetStatus, "field 'ivAssetStatus'", ImageView.class);
    target.tvLinkedTitle = Utils.findRequiredViewAsType(source, R.id.tvLinkedTitle, "field 'tvLinkedTitle'", TextView.class);
    target.tvTagId = Utils.findRequiredViewAsType(source, R.id.tvTagId, "field 'tvTagId'", TextView.class);
    target.tvTagType = Utils.findRequiredViewAsType(source, R.id.tvTagType, "field 'tvTagType'", TextView.class);
    target.rlLastSeen = Utils.findRequiredViewAsType(source, R.id.rlLastSeen, "field 'rlLastSeen'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LinkedAssetAdmin target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the layout's views.
    target.home_linkedAsset = null;
    target.addNew_linkedAsset = null;
    target.assetId = null;
    target.assetType = null;
    target.assetName = null;
    target.tagId = null;
    target.locName_linkAssetDetail = null;
    target.locCode_linkAssetDetail = null;
    target.lastActive_assetDetail = null;
    target.signalStrength_assetDetail = null;
    target.hardwareModel = null;
    target.ivAssetStatus = null;
    target.tvLinkedTitle = null;
    target.tvTagId = null;
    target.tvTagType = null;
    target.rlLastSeen = null;
  }
}
