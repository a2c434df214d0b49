/*
 * Shows the details of an asset after it has been unlinked, reading them from the fragment's
 * argument bundle, and offers a button back to the dashboard. onCreateView binds the views through
 * ButterKnife before reading the arguments, because the text setters need the bound fields. The
 * stored is_user_login flag is read twice: once to pick the toolbar in onStart, and once on click
 * to choose which home activity to open.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

/**
 * The bound fields stay package-private so that the binding class in this package can assign them
 * and clear them.
 */
public class UnLinkAssetUserFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.tvPermission)
    TextView tvPermission;
    @BindView(R.id.assetCode)
    TextView assetCode;
    @BindView(R.id.home_unlinkedAsset)
    TextView home_unlinkedAsset;
    @BindView(R.id.assetName)
    TextView assetName;
    @BindView(R.id.tagId)
    TextView tagId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_unlink_successfully, container, false);
        // Must run before initialize, because getArgumentData writes into these fields and they
        // stay null until they are bound.
        ButterKnife.bind(this, view);
        initialize(view);
        clickListener(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The stored value is cast to boolean. False selects the admin toolbar and true selects
        // the user one, with the same flags and title either way.
        if (!(boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, false, false, false, getString(R.string.asset_detail));
        } else {
            GlobalHelper.toolbarActionsUser(getActivity(), true, false, false, false, getString(R.string.asset_detail));
        }

    }

    private void clickListener(View view) {
        home_unlinkedAsset.setOnClickListener(this);
    }

    private void initialize(View view) {
        getArgumentData();
    }

    /**
     * Each text view is set only when its key is present, so a missing key leaves the layout's own
     * text. The no_data string appears only when a key is present but mapped to null. The TAGNAME
     * value goes into assetName, not into tagId.
     */
    private void getArgumentData() {
        if (getArguments().containsKey(Constants.LOC_NAME))
            tvLocationName.setText(getArguments().getString(Constants.LOC_NAME, getString(R.string.no_data)));
        if (getArguments().containsKey(Constants.PERMISSION))
            tvPermission.setText(getArguments().getString(Constants.PERMISSION, getString(R.string.no_data)));
        if (getArguments().containsKey(Constants.ASSETCODE))
            assetCode.setText(getArguments().getString(Constants.ASSETCODE, getString(R.string.no_data)));
        if (getArguments().containsKey(Constants.TAGNAME))
            assetName.setText(getArguments().getString(Constants.TAGNAME, getString(R.string.no_data)));
        if (getArguments().containsKey(Constants.TAGID))
            tagId.setText(getArguments().getString(Constants.TAGID, getString(R.string.no_data)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_unlinkedAsset:
                if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
                    startActivity(new Intent(getActivity(), HomeUser.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeAdmin.class));
                }
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so back does not return here from the new home screen.
                getActivity().finishAffinity();
                break;
        }
    }
}
