/*
 * Looks up the five views that FingerPrintDetailAdmin declares with @BindView, assigns each to its
 * field by id and type, and clears them all on unbind. Binding fails with an exception naming the
 * field if an id is absent from the layout, and a binding can be released only once.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class FingerPrintDetailAdmin_ViewBinding implements Unbinder {
    private FingerPrintDetailAdmin target;

    public FingerPrintDetailAdmin_ViewBinding(FingerPrintDetailAdmin target, View source) {
        this.target = target;

        // btn_startFingerPrint is typed as TextView, so the view behind that id must be a TextView
        // or a subclass such as Button for the lookup to succeed.
        target.btn_startFingerPrint = Utils.findRequiredViewAsType(source, R.id.btn_startFingerPrint, "field 'btn_startFingerPrint'", TextView.class);
        target.locCode_fingerprint = Utils.findRequiredViewAsType(source, R.id.locCode_fingerprint, "field 'locCode_fingerprint'", TextView.class);
        target.locName_fingerprint = Utils.findRequiredViewAsType(source, R.id.locName_fingerprint, "field 'locName_fingerprint'", TextView.class);
        target.wifiAdd_fingerprint = Utils.findRequiredViewAsType(source, R.id.wifiAdd_fingerprint, "field 'wifiAdd_fingerprint'", TextView.class);
        target.timeStamp_fingerprint = Utils.findRequiredViewAsType(source, R.id.timeStamp_fingerprint, "field 'timeStamp_fingerprint'", TextView.class);
    }

    @Override
    public void unbind() {
        FingerPrintDetailAdmin target = this.target;
        // The target is cleared before the fields, so a second call finds it null and fails fast
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the released views be reclaimed while the fragment
        // instance itself lives on.
        target.btn_startFingerPrint = null;
        target.locCode_fingerprint = null;
        target.locName_fingerprint = null;
        target.wifiAdd_fingerprint = null;
        target.timeStamp_fingerprint = null;
    }
}
