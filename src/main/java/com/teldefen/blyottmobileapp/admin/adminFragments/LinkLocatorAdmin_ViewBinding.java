/*
 * Connects the link-locator admin fragment's form views to its fields and releases them, under
 * ButterKnife's Unbinder contract. The constructor resolves fourteen views from the supplied root
 * view by resource id into fragment fields. unbind() drops the fragment reference and nulls those
 * fourteen fields. Several ids (locCode_txt, layoutLocationCode, link_locator_admin) are also
 * required by the link-asset binding, so both layouts must carry views under those ids.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.skydoves.powerspinner.PowerSpinnerView;

public class LinkLocatorAdmin_ViewBinding implements Unbinder {
    private LinkLocatorAdmin target;

    public LinkLocatorAdmin_ViewBinding(LinkLocatorAdmin target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the quoted field
        // name in its message, so the layout must supply all fourteen views.
        target.submit_linkLocatorAdmin = Utils.findRequiredViewAsType(source, R.id.submit_linkLocatorAdmin, "field 'submit_linkLocatorAdmin'", LinearLayout.class);
        target.tvsubmit_linkLocatorAdmin = Utils.findRequiredViewAsType(source, R.id.tvsubmit_linkLocatorAdmin, "field 'tvsubmit_linkLocatorAdmin'", TextView.class);
        target.locCode_txt = Utils.findRequiredViewAsType(source, R.id.locCode_txt, "field 'locCode_txt'", TextView.class);
        target.imgNfcTagId_linkLocator_admin = Utils.findRequiredViewAsType(source, R.id.imgNfcTagId_linkLocator_admin, "field 'imgNfcTagId_linkLocator_admin'", TextView.class);
        target.imgScanTagId_linkLocator_admin = Utils.findRequiredViewAsType(source, R.id.imgScanTagId_linkLocator_admin, "field 'imgScanTagId_linkLocator_admin'", TextView.class);
        // ocrScanLocCode_linkLocator is requested as a TextView, whereas the link-asset binding
        // takes its OCR location code field as an EditText.
        target.ocrScanLocCode_linkLocator = Utils.findRequiredViewAsType(source, R.id.ocrScanLocCode_linkLocator, "field 'ocrScanLocCode_linkLocator'", TextView.class);
        // The tag id field needs an AppCompatAutoCompleteTextView, a narrower type than the
        // AutoCompleteTextView asked for on the next line, so a view that is only a plain
        // AutoCompleteTextView fails the cast.
        target.tagId_linkLocatorAdmin = Utils.findRequiredViewAsType(source, R.id.tagId_linkLocatorAdmin, "field 'tagId_linkLocatorAdmin'", AppCompatAutoCompleteTextView.class);
        target.et_linkLocator_admin = Utils.findRequiredViewAsType(source, R.id.link_locator_admin, "field 'et_linkLocator_admin'", AutoCompleteTextView.class);
        target.hardware_linkLocator = Utils.findRequiredViewAsType(source, R.id.hardware_linkLocator, "field 'hardware_linkLocator'", PowerSpinnerView.class);
        target.linkLocatorType = Utils.findRequiredViewAsType(source, R.id.linkLocatorType, "field 'linkLocatorType'", PowerSpinnerView.class);
        target.locatorNameAdmin = Utils.findRequiredViewAsType(source, R.id.locatorNameAdmin, "field 'locatorNameAdmin'", EditText.class);
        target.rootLinkLocator = Utils.findRequiredViewAsType(source, R.id.rootLinkLocator, "field 'rootLinkLocator'", LinearLayout.class);
        target.layoutLocationCode = Utils.findRequiredViewAsType(source, R.id.layoutLocationCode, "field 'layoutLocationCode'", LinearLayout.class);
        target.lin_locName = Utils.findRequiredViewAsType(source, R.id.lin_locName, "field 'lin_locName'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LinkLocatorAdmin target = this.target;
        // The reference is cleared before the fields, so calling unbind() twice always throws here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit_linkLocatorAdmin = null;
        target.tvsubmit_linkLocatorAdmin = null;
        target.locCode_txt = null;
        target.imgNfcTagId_linkLocator_admin = null;
        target.imgScanTagId_linkLocator_admin = null;
        target.ocrScanLocCode_linkLocator = null;
        target.tagId_linkLocatorAdmin = null;
        target.et_linkLocator_admin = null;
        target.hardware_linkLocator = null;
        target.linkLocatorType = null;
        target.locatorNameAdmin = null;
        target.rootLinkLocator = null;
        target.layoutLocationCode = null;
        target.lin_locName = null;
    }
}
