/*
 * Binds the views of the radar fragment's layout to fields of a RadarFragUser. The constructor
 * looks up each view by resource id inside the given root view and stores it on the fragment, and
 * unbind() sets those same fields back to null. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has another type, so the layout must contain every id listed here. A binding
 * is made once per inflated view. It can be unbound only once, because unbind clears the target
 * and a second call throws.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.beacon.locator.ui.view.RadarScanView;
import com.skyfishjy.library.RippleBackground;

public class RadarFragUser_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and later cleared; null after unbind, which marks the
   * bindings as released.
   */
  private RadarFragUser target;

  /**
   * source is the root view searched for each id. The fields are assigned directly on target, so
   * they cannot be private in RadarFragUser.
   */
  public RadarFragUser_ViewBinding(RadarFragUser target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the lookup fails, so a
    // missing view can be traced to its field.
    target.recyclerview_radarUser = Utils.findRequiredViewAsType(source, R.id.recyclerview_radarUser, "field 'recyclerview_radarUser'", RecyclerView.class);
    // Field and id names differ here (rippleBackground is found by ripple_radar), so renaming one
    // does not rename the other.
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_radar, "field 'rippleBackground'", RippleBackground.class);
    target.relSearch_radarFrag = Utils.findRequiredViewAsType(source, R.id.relSearch_radarFrag, "field 'relSearch_radarFrag'", RelativeLayout.class);
    target.relSearchRadar = Utils.findRequiredViewAsType(source, R.id.relSearchRadar, "field 'relSearchRadar'", RelativeLayout.class);
    target.linAssetList_radar = Utils.findRequiredViewAsType(source, R.id.linAssetList_radar, "field 'linAssetList_radar'", LinearLayout.class);
    target.search_radarFrag = Utils.findRequiredViewAsType(source, R.id.search_radarFrag, "field 'search_radarFrag'", EditText.class);
    target.txt_assetList = Utils.findRequiredViewAsType(source, R.id.txt_assetList, "field 'txt_assetList'", TextView.class);
    target.img_cross_radarFrag = Utils.findRequiredViewAsType(source, R.id.img_cross_radarFrag, "field 'img_cross_radarFrag'", ImageView.class);
    target.img_search_radarFrag = Utils.findRequiredViewAsType(source, R.id.img_search_radarFrag, "field 'img_search_radarFrag'", ImageView.class);
    target.imgScanAssetId_radar = Utils.findRequiredViewAsType(source, R.id.imgScanAssetId_radar, "field 'imgScanAssetId_radar'", ImageView.class);
    // Despite its name, imgNfcAssetId_radar is bound as a RelativeLayout, so the view with this id
    // must be a RelativeLayout or a subclass, not an ImageView.
    target.imgNfcAssetId_radar = Utils.findRequiredViewAsType(source, R.id.imgNfcAssetId_radar, "field 'imgNfcAssetId_radar'", RelativeLayout.class);
    target.txt_bedNo_searchAssetUser = Utils.findRequiredViewAsType(source, R.id.txt_bedNo_searchAssetUser, "field 'txt_bedNo_searchAssetUser'", TextView.class);
    target.tagId_searchDetail = Utils.findRequiredViewAsType(source, R.id.tagId_searchDetail, "field 'tagId_searchDetail'", TextView.class);
    target.assetId_searchDetail = Utils.findRequiredViewAsType(source, R.id.assetId_searchDetail, "field 'assetId_searchDetail'", TextView.class);
    target.locName_searchDetail = Utils.findRequiredViewAsType(source, R.id.locName_searchDetail, "field 'locName_searchDetail'", TextView.class);
    target.locCode_searchDetail = Utils.findRequiredViewAsType(source, R.id.locCode_searchDetail, "field 'locCode_searchDetail'", TextView.class);
    target.assetType_searchDetail = Utils.findRequiredViewAsType(source, R.id.assetType_searchDetail, "field 'assetType_searchDetail'", TextView.class);
    target.signalStrength = Utils.findRequiredViewAsType(source, R.id.signalStrength, "field 'signalStrength'", TextView.class);
    target.lastSeenTag = Utils.findRequiredViewAsType(source, R.id.lastSeenTag, "field 'lastSeenTag'", TextView.class);
    target.lin_assetDetail_radar = Utils.findRequiredViewAsType(source, R.id.lin_assetDetail_radar, "field 'lin_assetDetail_radar'", LinearLayout.class);
    // mRadar is found by id radar and mDistView by id distance, which is another case where the
    // field name and the resource id do not match.
    target.mRadar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'mRadar'", RadarScanView.class);
    target.mDistView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and then nulling the field makes a repeated unbind throw instead
    // of clearing fields twice.
    RadarFragUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field that the constructor set drops the fragment's references to the old view
    // tree. Any field added to the constructor must be cleared here too.
    target.recyclerview_radarUser = null;
    target.rippleBackground = null;
    target.relSearch_radarFrag = null;
    target.relSearchRadar = null;
    target.linAssetList_radar = null;
    target.search_radarFrag = null;
    target.txt_assetList = null;
    target.img_cross_radarFrag = null;
    target.img_search_radarFrag = null;
    target.imgScanAssetId_radar = null;
    target.imgNfcAssetId_radar = null;
    target.txt_bedNo_searchAssetUser = null;
    target.tagId_searchDetail = null;
    target.assetId_searchDetail = null;
    target.locName_searchDetail = null;
    target.locCode_searchDetail = null;
    target.assetType_searchDetail = null;
    target.signalStrength = null;
    target.lastSeenTag = null;
    target.lin_assetDetail_radar = null;
    target.mRadar = null;
    target.mDistView = null;
  }
}
