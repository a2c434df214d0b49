/*
 * Shows a single button that returns to the previous screen by calling the activity's
 * onBackPressed, as the header's back control also does. When it starts, it sets the admin toolbar
 * with the client title.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.google.android.material.button.MaterialButton;

public class ReachTagAdmin extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_reachTag)
    MaterialButton btn_reachTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reach_tag_admin, container, false);
        ButterKnife.bind(this, view);
        clickListener(view);
        return view;
    }

    /**
     * Casts the host activity to HomeAdmin with no null check, so this needs an attached HomeAdmin
     * host whose back control is present.
     */
    private void clickListener(View view) {
        btn_reachTag.setOnClickListener(this);

        ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * Runs on every start, so the title is set again whenever this screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        GlobalHelper.toolbarActionsAdmin(getActivity(), false, true, false, false, getString(R.string.teldefen_mobile_client));
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.btn_reachTag:
                getActivity().onBackPressed();
                break;

        }
    }



}
