/*
 * Binds the views of the search-details layout into fields of a SearchDetailsFragUser in the
 * constructor and clears the same fields in unbind(). Each lookup throws if its id is absent or
 * the view has a different type, so the layout must contain all of them. Several fields share
 * names and ids with the radar fragment's binding, such as tagId_searchDetail and signalStrength,
 * but they are written into a separate fragment object. Each binding can be unbound only once.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class SearchDetailsFragUser_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind so that a second call is detected.
   */
  private SearchDetailsFragUser target;

  /**
   * Looks up views only inside source; the fragment's fields must be non-private because they are
   * assigned here directly.
   */
  public SearchDetailsFragUser_ViewBinding(SearchDetailsFragUser target, View source) {
    this.target = target;

    target.unlink_seachDetailsUser = Utils.findRequiredViewAsType(source, R.id.unlink_seachDetailsUser, "field 'unlink_seachDetailsUser'", LinearLayout.class);
    target.radar_seachDetailsUser = Utils.findRequiredViewAsType(source, R.id.radar_seachDetailsUser, "field 'radar_seachDetailsUser'", LinearLayout.class);
    target.txt_bedNo_searchAssetUser = Utils.findRequiredViewAsType(source, R.id.txt_bedNo_searchAssetUser, "field 'txt_bedNo_searchAssetUser'", TextView.class);
    target.tagId_searchDetail = Utils.findRequiredViewAsType(source, R.id.tagId_searchDetail, "field 'tagId_searchDetail'", TextView.class);
    target.assetId_searchDetail = Utils.findRequiredViewAsType(source, R.id.assetId_searchDetail, "field 'assetId_searchDetail'", TextView.class);
    target.locName_searchDetail = Utils.findRequiredViewAsType(source, R.id.locName_searchDetail, "field 'locName_searchDetail'", TextView.class);
    // Unlike the radar binding, where this same-named field uses id locCode_searchDetail, here
    // locCode_searchDetail is found by id locationId_searchDetail.
    target.locCode_searchDetail = Utils.findRequiredViewAsType(source, R.id.locationId_searchDetail, "field 'locCode_searchDetail'", TextView.class);
    target.signalStrength = Utils.findRequiredViewAsType(source, R.id.signalStrength, "field 'signalStrength'", TextView.class);
    target.lastSeenTag = Utils.findRequiredViewAsType(source, R.id.lastSeenTag, "field 'lastSeenTag'", TextView.class);
    target.type_searchDetail = Utils.findRequiredViewAsType(source, R.id.type_searchDetail, "field 'type_searchDetail'", TextView.class);
    target.area_searchDetail = Utils.findRequiredViewAsType(source, R.id.area_searchDetail, "field 'area_searchDetail'", TextView.class);
    target.serialno_searchDetail = Utils.findRequiredViewAsType(source, R.id.serialno_searchDetail, "field 'serialno_searchDetail'", TextView.class);
    target.areaLoc_searchDetail = Utils.findRequiredViewAsType(source, R.id.areaLoc_searchDetail, "field 'areaLoc_searchDetail'", TextView.class);
    target.llTagAssigned = Utils.findRequiredViewAsType(source, R.id.llTagAssigned, "field 'llTagAssigned'", LinearLayout.class);
    target.llSerialNo = Utils.findRequiredViewAsType(source, R.id.llSerialNo, "field 'llSerialNo'", LinearLayout.class);
    // The view with this id must be an androidx SwipeRefreshLayout, or the typed lookup throws.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.ivAssetStatus = Utils.findRequiredViewAsType(source, R.id.ivAssetStatus, "field 'ivAssetStatus'", ImageView.class);
    // Only the RecyclerView references are looked up here; no adapter or layout manager is
    // attached in this binding.
    target.rvCustomField = Utils.findRequiredViewAsType(source, R.id.rvCustomField, "field 'rvCustomField'", RecyclerView.class);
    target.rvTempBattery = Utils.findRequiredViewAsType(source, R.id.rvTempBattery, "field 'rvTempBattery'", RecyclerView.class);
    target.permission_searchDetail = Utils.findRequiredViewAsType(source, R.id.permission_searchDetail, "field 'permission_searchDetail'", TextView.class);
    target.assetType_searchDetail = Utils.findRequiredViewAsType(source, R.id.assetType_searchDetail, "field 'assetType_searchDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and then clearing the field makes any later unbind throw
    // "Bindings already cleared."
    SearchDetailsFragUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the fragment keeps no views
    // from the destroyed layout. A field added to the constructor needs a matching line here.
    target.unlink_seachDetailsUser = null;
    target.radar_seachDetailsUser = null;
    target.txt_bedNo_searchAssetUser = null;
    target.tagId_searchDetail = null;
    target.assetId_searchDetail = null;
    target.locName_searchDetail = null;
    target.locCode_searchDetail = null;
    target.signalStrength = null;
    target.lastSeenTag = null;
    target.type_searchDetail = null;
    target.area_searchDetail = null;
    target.serialno_searchDetail = null;
    target.areaLoc_searchDetail = null;
    target.llTagAssigned = null;
    target.llSerialNo = null;
    target.swipeToRefresh = null;
    target.ivAssetStatus = null;
    target.rvCustomField = null;
    target.rvTempBattery = null;
    target.permission_searchDetail = null;
    target.assetType_searchDetail = null;
  }
}
