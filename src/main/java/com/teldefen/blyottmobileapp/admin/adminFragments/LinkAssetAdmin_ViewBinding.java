/*
 * Connects the link-asset admin fragment's form views to its fields and releases them again,
 * following ButterKnife's Unbinder contract. The constructor resolves twenty-two views from the
 * supplied root view by id and stores each one in a fragment field. It must therefore run after
 * that root view exists and before the fragment reads any of those fields. unbind() clears the
 * stored fragment reference and then nulls the same twenty-two fields, so the fields hold views
 * only between construction and unbind.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldefen.blyottmobileapp.R;
import com.skydoves.powerspinner.PowerSpinnerView;

public class LinkAssetAdmin_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null marks bindings that were already
     * released.
     */
    private LinkAssetAdmin target;

    public LinkAssetAdmin_ViewBinding(LinkAssetAdmin target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing from source or the
        // view has a different type. A layout without any one of these ids therefore fails at
        // construction rather than on later use.
        target.submit_linkAssetAdmin = Utils.findRequiredViewAsType(source, R.id.submit_linkAssetAdmin, "field 'submit_linkAssetAdmin'", LinearLayout.class);
        target.tvsubmit_linkAssetAdmin = Utils.findRequiredViewAsType(source, R.id.tvsubmit_linkAssetAdmin, "field 'tvsubmit_linkAssetAdmin'", TextView.class);
        // The four NFC and scan entries are requested as TextView, so any TextView subclass in the
        // layout also passes the cast.
        target.imgNfcTagId_linkAsset_admin = Utils.findRequiredViewAsType(source, R.id.imgNfcTagId_linkAsset_admin, "field 'imgNfcTagId_linkAsset_admin'", TextView.class);
        target.imgNfcAssetId_linkAsset_admin = Utils.findRequiredViewAsType(source, R.id.imgNfcAssetId_linkAsset_admin, "field 'imgNfcAssetId_linkAsset_admin'", TextView.class);
        target.imgScanTagId_linkAsset_admin = Utils.findRequiredViewAsType(source, R.id.imgScanTagId_linkAsset_admin, "field 'imgScanTagId_linkAsset_admin'", TextView.class);
        target.imgScanAssetId_linkAsset_admin = Utils.findRequiredViewAsType(source, R.id.imgScanAssetId_linkAsset_admin, "field 'imgScanAssetId_linkAsset_admin'", TextView.class);
        target.locCode_txt = Utils.findRequiredViewAsType(source, R.id.locCode_txt, "field 'locCode_txt'", TextView.class);
        target.locationCodeTV = Utils.findRequiredViewAsType(source, R.id.locationCodeTV, "field 'locationCodeTV'", TextView.class);
        target.tagId_linkAssetAdmin = Utils.findRequiredViewAsType(source, R.id.tagId_linkAssetAdmin, "field 'tagId_linkAssetAdmin'", EditText.class);
        target.assetId_linkAsset_admin = Utils.findRequiredViewAsType(source, R.id.assetId_linkAsset_admin, "field 'assetId_linkAsset_admin'", EditText.class);
        target.ocrScan_locCode_linkAsset = Utils.findRequiredViewAsType(source, R.id.ocrScan_locCode_linkAsset, "field 'ocrScan_locCode_linkAsset'", EditText.class);
        // The field progressBar is filled from the progress_container id and requested as a
        // RelativeLayout, so that container must be a RelativeLayout or a subclass of it.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressBar'", RelativeLayout.class);
        target.locName_linkAsset = Utils.findRequiredViewAsType(source, R.id.locName_linkAsset, "field 'locName_linkAsset'", EditText.class);
        target.hardware_linkAsset = Utils.findRequiredViewAsType(source, R.id.hardware_linkAsset, "field 'hardware_linkAsset'", PowerSpinnerView.class);
        target.tag_type = Utils.findRequiredViewAsType(source, R.id.tag_type, "field 'tag_type'", PowerSpinnerView.class);
        target.rootLinkAsset = Utils.findRequiredViewAsType(source, R.id.rootLinkAsset, "field 'rootLinkAsset'", LinearLayout.class);
        // The ids AssetCode and AssetType differ from the field names layoutAssetCode and
        // layoutAssetType, so searching the layout by field name won't find them.
        target.layoutAssetCode = Utils.findRequiredViewAsType(source, R.id.AssetCode, "field 'layoutAssetCode'", LinearLayout.class);
        target.layoutAssetType = Utils.findRequiredViewAsType(source, R.id.AssetType, "field 'layoutAssetType'", LinearLayout.class);
        target.layoutLocationCode = Utils.findRequiredViewAsType(source, R.id.layoutLocationCode, "field 'layoutLocationCode'", LinearLayout.class);
        target.linLocation = Utils.findRequiredViewAsType(source, R.id.linLocation, "field 'linLocation'", LinearLayout.class);
        // The field et_linkLocator_admin reads the link_locator_admin id, which is the same id and
        // field name the link-locator binding uses.
        target.et_linkLocator_admin = Utils.findRequiredViewAsType(source, R.id.link_locator_admin, "field 'et_linkLocator_admin'", AutoCompleteTextView.class);
        target.assetTypeLinkAsset = Utils.findRequiredViewAsType(source, R.id.assetTypeLinkAsset, "field 'assetTypeLinkAsset'", PowerSpinnerView.class);
    }

    @Override
    public void unbind() {
        LinkAssetAdmin target = this.target;
        // unbind() may run only once per binding; because the reference is cleared before the
        // fields, a second call always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submit_linkAssetAdmin = null;
        target.tvsubmit_linkAssetAdmin = null;
        target.imgNfcTagId_linkAsset_admin = null;
        target.imgNfcAssetId_linkAsset_admin = null;
        target.imgScanTagId_linkAsset_admin = null;
        target.imgScanAssetId_linkAsset_admin = null;
        target.locCode_txt = null;
        target.locationCodeTV = null;
        target.tagId_linkAssetAdmin = null;
        target.assetId_linkAsset_admin = null;
        target.ocrScan_locCode_linkAsset = null;
        target.progressBar = null;
        target.locName_linkAsset = null;
        target.hardware_linkAsset = null;
        target.tag_type = null;
        target.rootLinkAsset = null;
        target.layoutAssetCode = null;
        target.layoutAssetType = null;
        target.layoutLocationCode = null;
        target.linLocation = null;
        target.et_linkLocator_admin = null;
        target.assetTypeLinkAsset = null;
    }
}
