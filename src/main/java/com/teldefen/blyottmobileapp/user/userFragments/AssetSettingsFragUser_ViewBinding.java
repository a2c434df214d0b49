/*
 * Connects the four view fields of AssetSettingsFragUser to the views with matching ids in an
 * inflated layout, and clears them again on unbind. The fragment's ButterKnife.bind call creates
 * it.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class AssetSettingsFragUser_ViewBinding implements Unbinder {
  private AssetSettingsFragUser target;

  public AssetSettingsFragUser_ViewBinding(AssetSettingsFragUser target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. A
    // layout that lacks one of these ids therefore fails at bind time, not later.
    target.submit_settingsUser = Utils.findRequiredViewAsType(source, R.id.submit_settingsUser, "field 'submit_settingsUser'", TextView.class);
    target.rvCustomeFields = Utils.findRequiredViewAsType(source, R.id.rvCustomeFields, "field 'rvCustomeFields'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetSettingsFragUser target = this.target;
    // unbind may run only once. The target reference is dropped right after this check, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit_settingsUser = null;
    target.rvCustomeFields = null;
    target.swipeToRefresh = null;
    target.tvNoData = null;
  }
}
