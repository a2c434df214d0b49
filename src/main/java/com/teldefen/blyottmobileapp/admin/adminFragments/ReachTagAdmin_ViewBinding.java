/*
 * Binds ReachTagAdmin's button field to the button with the matching id in the inflated view,
 * throwing if it is absent. It clears the field on unbind; unbinding twice throws.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.button.MaterialButton;

public class ReachTagAdmin_ViewBinding implements Unbinder {
  private ReachTagAdmin target;

  public ReachTagAdmin_ViewBinding(ReachTagAdmin target, View source) {
    this.target = target;

    target.btn_reachTag = Utils.findRequiredViewAsType(source, R.id.btn_reachTag, "field 'btn_reachTag'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ReachTagAdmin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reachTag = null;
  }
}
