/*
 * Connects FingerPrintSettingsFrag's six view fields to its inflated layout, including the
 * IndicatorSeekBar found under R.id.broad_cast_bar and the LinearLayout under R.id.parent. The
 * constructor, reached through ButterKnife.bind in onCreateView, assigns each typed view. unbind
 * clears the fields and the target, so a second call throws.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FingerPrintSettingsFrag_ViewBinding implements Unbinder {
  private FingerPrintSettingsFrag target;

  public FingerPrintSettingsFrag_ViewBinding(FingerPrintSettingsFrag target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes binding fail here, before onCreateView
    // attaches its listeners to these fields.
    target.broadCastSetting = Utils.findRequiredViewAsType(source, R.id.broad_cast_bar, "field 'broadCastSetting'", IndicatorSeekBar.class);
    target.toggleFingerPrintSession = Utils.findRequiredViewAsType(source, R.id.toggleFingerPrintSession, "field 'toggleFingerPrintSession'", SwitchCompat.class);
    target.tvFingerPrintTag = Utils.findRequiredViewAsType(source, R.id.tvFingerPrintTag, "field 'tvFingerPrintTag'", TextView.class);
    target.toggleShowInMenuFingerPrint = Utils.findRequiredViewAsType(source, R.id.toggleShowInMenuFingerPrint, "field 'toggleShowInMenuFingerPrint'", SwitchCompat.class);
    target.tvBroadCastValue = Utils.findRequiredViewAsType(source, R.id.tvBroadCastValue, "field 'tvBroadCastValue'", EditText.class);
    target.llParentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'llParentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FingerPrintSettingsFrag target = this.target;
    // The target is cleared before the fields, so any later call reaches this check and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.broadCastSetting = null;
    target.toggleFingerPrintSession = null;
    target.tvFingerPrintTag = null;
    target.toggleShowInMenuFingerPrint = null;
    target.tvBroadCastValue = null;
    target.llParentView = null;
  }
}
