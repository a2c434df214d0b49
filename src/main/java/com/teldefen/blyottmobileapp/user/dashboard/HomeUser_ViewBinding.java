/*
 * Connects HomeUser's five view fields to views found under a root view. It also releases them
 * again. The one-argument constructor searches the whole window. unbind nulls the fields and
 * forgets the target, so calling it a second time throws IllegalStateException.
 */
package com.teldefen.blyottmobileapp.user.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class HomeUser_ViewBinding implements Unbinder {
  private HomeUser target;

  public HomeUser_ViewBinding(HomeUser target) {
    // The decor view is the window's top view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeUser_ViewBinding(HomeUser target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted field name is used in the
    // error message.
    target.relBackHomeUser = Utils.findRequiredViewAsType(source, R.id.relBackHomeUser, "field 'relBackHomeUser'", RelativeLayout.class);
    target.titleHomeUser = Utils.findRequiredViewAsType(source, R.id.titleHomeUser, "field 'titleHomeUser'", TextView.class);
    target.relQueryUser = Utils.findRequiredViewAsType(source, R.id.relQueryUser, "field 'relQueryUser'", RelativeLayout.class);
    target.relCrossHomeUser = Utils.findRequiredViewAsType(source, R.id.relCrossHomeUser, "field 'relCrossHomeUser'", RelativeLayout.class);
    target.relTitleHomeUser = Utils.findRequiredViewAsType(source, R.id.relTitleHomeUser, "field 'relTitleHomeUser'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.relBackHomeUser = null;
    target.titleHomeUser = null;
    target.relQueryUser = null;
    target.relCrossHomeUser = null;
    target.relTitleHomeUser = null;
  }
}
