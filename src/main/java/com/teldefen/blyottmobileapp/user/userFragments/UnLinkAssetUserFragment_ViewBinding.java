/*
 * Connects the fragment's six TextView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in the given view and casts it to TextView.
 * findRequiredViewAsType throws if an id is missing or of another type, and its message names the
 * field.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class UnLinkAssetUserFragment_ViewBinding implements Unbinder {
  private UnLinkAssetUserFragment target;

  public UnLinkAssetUserFragment_ViewBinding(UnLinkAssetUserFragment target, View source) {
    this.target = target;

    target.assetName = Utils.findRequiredViewAsType(source, R.id.assetName, "field 'assetName'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tvPermission, "field 'tvPermission'", TextView.class);
    target.assetCode = Utils.findRequiredViewAsType(source, R.id.assetCode, "field 'assetCode'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.home_unlinkedAsset = Utils.findRequiredViewAsType(source, R.id.home_unlinkedAsset, "field 'home_unlinkedAsset'", TextView.class);
    target.tagId = Utils.findRequiredViewAsType(source, R.id.tagId, "field 'tagId'", TextView.class);
  }

  @Override
  public void unbind() {
    UnLinkAssetUserFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the destroyed view hierarchy.
    target.assetName = null;
    target.tvPermission = null;
    target.assetCode = null;
    target.tvLocationName = null;
    target.home_unlinkedAsset = null;
    target.tagId = null;
  }
}
