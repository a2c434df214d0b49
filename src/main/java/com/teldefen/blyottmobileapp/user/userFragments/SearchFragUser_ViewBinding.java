/*
 * Finds ten views by id in the inflated layout and stores each one in the matching field of
 * SearchFragUser; unbind later sets the same fields back to null.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class SearchFragUser_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private SearchFragUser target;

  public SearchFragUser_ViewBinding(SearchFragUser target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the view is missing or
    // has another type, so each of these ids must exist in the layout with the type shown.
    target.rlShortcutsTerms = Utils.findRequiredViewAsType(source, R.id.rlShortcutsTerms, "field 'rlShortcutsTerms'", RelativeLayout.class);
    target.recyclerview_searchAssetUser = Utils.findRequiredViewAsType(source, R.id.recyclerview_searchAssetUser, "field 'recyclerview_searchAssetUser'", RecyclerView.class);
    target.rvShortcutTerms = Utils.findRequiredViewAsType(source, R.id.rvShortcutTerms, "field 'rvShortcutTerms'", RecyclerView.class);
    target.searchAssetUser = Utils.findRequiredViewAsType(source, R.id.searchAssetUser, "field 'searchAssetUser'", EditText.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.txt_noResultFound = Utils.findRequiredViewAsType(source, R.id.txt_noResultFound, "field 'txt_noResultFound'", TextView.class);
    target.img_cross_searchFrag = Utils.findRequiredViewAsType(source, R.id.img_cross_searchFrag, "field 'img_cross_searchFrag'", ImageView.class);
    target.imgLoader = Utils.findRequiredViewAsType(source, R.id.imgLoader, "field 'imgLoader'", ImageView.class);
    target.imgNfcAssetId_searchAsset = Utils.findRequiredViewAsType(source, R.id.imgNfcAssetId_searchAsset, "field 'imgNfcAssetId_searchAsset'", TextView.class);
    target.imgScanAssetId_searchAsset = Utils.findRequiredViewAsType(source, R.id.imgScanAssetId_searchAsset, "field 'imgScanAssetId_searchAsset'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragUser target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding on to views from a view hierarchy it no
    // longer shows.
    target.rlShortcutsTerms = null;
    target.recyclerview_searchAssetUser = null;
    target.rvShortcutTerms = null;
    target.searchAssetUser = null;
    target.swipeToRefresh = null;
    target.txt_noResultFound = null;
    target.img_cross_searchFrag = null;
    target.imgLoader = null;
    target.imgNfcAssetId_searchAsset = null;
    target.imgScanAssetId_searchAsset = null;
  }
}
