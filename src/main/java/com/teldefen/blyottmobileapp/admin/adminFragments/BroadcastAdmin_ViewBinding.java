/*
 * Connects the four view fields of BroadcastAdmin to their layout views by id and clears them
 * again on unbind, following the pattern ButterKnife uses for @BindView fields. The constructor
 * throws if a view id is missing or has the wrong type, and each binding can be released only
 * once.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class BroadcastAdmin_ViewBinding implements Unbinder {
    private BroadcastAdmin target;

    public BroadcastAdmin_ViewBinding(BroadcastAdmin target, View source) {
        this.target = target;

        // If the view is missing or has another type, the quoted field name appears in the error
        // message.
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lin_time_broadcast = Utils.findRequiredViewAsType(source, R.id.lin_time_broadcast, "field 'lin_time_broadcast'", LinearLayout.class);
        target.rel_time_broadcast = Utils.findRequiredViewAsType(source, R.id.rel_time_broadcast, "field 'rel_time_broadcast'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BroadcastAdmin target = this.target;
        // A second unbind is rejected rather than silently acting on a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the destroyed view tree, so the fragment no longer refers to
        // it.
        target.txtProgress = null;
        target.progressBar = null;
        target.lin_time_broadcast = null;
        target.rel_time_broadcast = null;
    }
}
