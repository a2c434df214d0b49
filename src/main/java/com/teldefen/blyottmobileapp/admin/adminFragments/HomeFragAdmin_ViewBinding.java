/*
 * Connects the admin home fragment's layout views to its fields and later disconnects them, using
 * ButterKnife's Unbinder contract. The constructor looks up seven views in the given root view by
 * resource id and assigns each one to a field of the fragment. unbind() reverses this by setting
 * those same fields to null, and the binding holds the fragment only until unbind() is first
 * called.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;

public class HomeFragAdmin_ViewBinding implements Unbinder {
    private HomeFragAdmin target;

    public HomeFragAdmin_ViewBinding(HomeFragAdmin target, View source) {
        this.target = target;

        // Several field names differ from their ids (relSearchAssetAdmin comes from
        // R.id.llSearch). findRequiredViewAsType throws if the id is absent from source or the
        // view is not the requested type, and puts the quoted field name in the message.
        target.relSearchAssetAdmin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'relSearchAssetAdmin'", LinearLayout.class);
        target.relLinkAssetAdmin = Utils.findRequiredViewAsType(source, R.id.llLinkAsset, "field 'relLinkAssetAdmin'", LinearLayout.class);
        target.llLinkLocatorAdmin = Utils.findRequiredViewAsType(source, R.id.llLinkLocator, "field 'llLinkLocatorAdmin'", LinearLayout.class);
        target.llFingerPrint = Utils.findRequiredViewAsType(source, R.id.llFingerPrint, "field 'llFingerPrint'", LinearLayout.class);
        target.relRadarAdmin = Utils.findRequiredViewAsType(source, R.id.llRadarAdmin, "field 'relRadarAdmin'", LinearLayout.class);
        target.relSettingsAdmin = Utils.findRequiredViewAsType(source, R.id.llSettings, "field 'relSettingsAdmin'", LinearLayout.class);
        target.txt_logout_admin = Utils.findRequiredViewAsType(source, R.id.txt_logout_admin, "field 'txt_logout_admin'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragAdmin target = this.target;
        // A second unbind() lands here, because the first call clears the reference before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relSearchAssetAdmin = null;
        target.relLinkAssetAdmin = null;
        target.llLinkLocatorAdmin = null;
        target.llFingerPrint = null;
        target.relRadarAdmin = null;
        target.relSettingsAdmin = null;
        target.txt_logout_admin = null;
    }
}
