/*
 * Connects HomeAdmin's five view fields to the views with the same ids, looking each up under a
 * root view and checking its type, and sets them back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.teldefen.blyottmobileapp.admin.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class HomeAdmin_ViewBinding implements Unbinder {
  private HomeAdmin target;

  public HomeAdmin_ViewBinding(HomeAdmin target) {
    // The decor view is the window's top view, so every id in the content layout sits under it;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAdmin_ViewBinding(HomeAdmin target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout change shows up here at bind time.
    target.relBackHomeAdmin = Utils.findRequiredViewAsType(source, R.id.relBackHomeAdmin, "field 'relBackHomeAdmin'", RelativeLayout.class);
    target.titleHomeAdmin = Utils.findRequiredViewAsType(source, R.id.titleHomeAdmin, "field 'titleHomeAdmin'", TextView.class);
    target.relQueryAdmin = Utils.findRequiredViewAsType(source, R.id.relQueryAdmin, "field 'relQueryAdmin'", RelativeLayout.class);
    target.relCrossHomeAdmin = Utils.findRequiredViewAsType(source, R.id.relCrossHomeAdmin, "field 'relCrossHomeAdmin'", RelativeLayout.class);
    target.relTitleHomeAdmin = Utils.findRequiredViewAsType(source, R.id.relTitleHomeAdmin, "field 'relTitleHomeAdmin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdmin target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relBackHomeAdmin = null;
    target.titleHomeAdmin = null;
    target.relQueryAdmin = null;
    target.relCrossHomeAdmin = null;
    target.relTitleHomeAdmin = null;
  }
}
