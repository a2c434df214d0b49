/*
 * Connects the fingerprint screen's layout views to the fragment's view fields by id when it is
 * constructed, and clears those fields on unbind. One instance serves one bind and unbind pair.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FingerPrintFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null on unbind, which marks the binding as cleared.
   */
  private FingerPrintFragment target;

  public FingerPrintFragment_ViewBinding(FingerPrintFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or has another view type;
    // the quoted field name goes into that error.
    target.txt_location_name = Utils.findRequiredViewAsType(source, R.id.txt_location_name, "field 'txt_location_name'", TextView.class);
    target.txt_location_code = Utils.findRequiredViewAsType(source, R.id.txt_location_code, "field 'txt_location_code'", TextView.class);
    target.min_required_broadcast = Utils.findRequiredViewAsType(source, R.id.min_required_broadcast, "field 'min_required_broadcast'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.actual_required = Utils.findRequiredViewAsType(source, R.id.actual_required, "field 'actual_required'", TextView.class);
    target.actual_broadcast = Utils.findRequiredViewAsType(source, R.id.actual_broadcast, "field 'actual_broadcast'", TextView.class);
    target.actual_locators = Utils.findRequiredViewAsType(source, R.id.actual_locators, "field 'actual_locators'", TextView.class);
    target.progress_circular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progress_circular'", ProgressBar.class);
    target.cancel_session = Utils.findRequiredViewAsType(source, R.id.cancel_session, "field 'cancel_session'", TextView.class);
    target.stop_session = Utils.findRequiredViewAsType(source, R.id.stop_session, "field 'stop_session'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerPrintFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call is rejected.
    this.target = null;

    // Nulling every bound field drops the fragment's references to views that are no longer shown.
    target.txt_location_name = null;
    target.txt_location_code = null;
    target.min_required_broadcast = null;
    target.timer = null;
    target.percent = null;
    target.actual_required = null;
    target.actual_broadcast = null;
    target.actual_locators = null;
    target.progress_circular = null;
    target.cancel_session = null;
    target.stop_session = null;
  }
}
