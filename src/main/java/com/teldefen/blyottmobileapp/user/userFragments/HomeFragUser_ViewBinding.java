/*
 * Connects the four view fields of HomeFragUser to views in its inflated layout and clears them
 * later. The constructor looks up each id and checks its type, throwing if a view is missing or of
 * another class. unbind nulls the fields and can run only once.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class HomeFragUser_ViewBinding implements Unbinder {
  private HomeFragUser target;

  public HomeFragUser_ViewBinding(HomeFragUser target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message for a missing or mistyped view.
    target.lllSearchAssetUser = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lllSearchAssetUser'", LinearLayout.class);
    target.llRadarUser = Utils.findRequiredViewAsType(source, R.id.llRadarUser, "field 'llRadarUser'", LinearLayout.class);
    target.llSettingsUser = Utils.findRequiredViewAsType(source, R.id.llSettings, "field 'llSettingsUser'", LinearLayout.class);
    target.txt_logout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txt_logout'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragUser target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lllSearchAssetUser = null;
    target.llRadarUser = null;
    target.llSettingsUser = null;
    target.txt_logout = null;
  }
}
