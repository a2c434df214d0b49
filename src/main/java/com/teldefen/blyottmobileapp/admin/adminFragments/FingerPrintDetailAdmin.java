/*
 * Shows the details of a fingerprinting run before it starts: the location code and name from the
 * arguments, the device MAC address from Utils and the current local time. Views are bound in
 * onCreateView before initialize fills them. The start button replaces this screen with
 * BroadcastAdmin in the admin container, and the back control in the toolbar of the hosting
 * HomeAdmin goes back.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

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
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FingerPrintDetailAdmin extends BaseFragment implements View.OnClickListener {

    public FingerPrintDetailAdmin() {
        // Required empty public constructor
    }

    @BindView(R.id.wifiAdd_fingerprint)
    TextView wifiAdd_fingerprint;

    @BindView(R.id.timeStamp_fingerprint)
    TextView timeStamp_fingerprint;

    @BindView(R.id.locCode_fingerprint)
    TextView locCode_fingerprint;

    @BindView(R.id.locName_fingerprint)
    TextView locName_fingerprint;

    @BindView(R.id.btn_startFingerPrint)
    TextView btn_startFingerPrint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finger_print_detail_admin, container, false);
        ButterKnife.bind(this, view);
        initialize();
        clickListener(view);
        return view;
    }

    private void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both keys must be present; if only one is there, neither label is filled and the
            // layout's default text stays.
            if (bundle.containsKey(Constants.LOC_CODE) && bundle.containsKey(Constants.LOC_NAME)) {
                locCode_fingerprint.setText(bundle.getString(Constants.LOC_CODE));
                locName_fingerprint.setText(bundle.getString(Constants.LOC_NAME));
            }
        }
        wifiAdd_fingerprint.setText(Utils.getMACAddress());

        // HH is the 24-hour clock, so 14:05 and 02:05 stay apart.
        String date = new SimpleDateFormat("MM/dd/yy HH:mm", Locale.getDefault()).format(new Date());
        // The time stamp is taken once, when the view is built, and is not refreshed while the
        // screen stays open.
        timeStamp_fingerprint.setText(date);
    }

    /**
     * The host is cast to HomeAdmin, so this fragment works only inside that activity.
     */
    private void clickListener(View view) {
        btn_startFingerPrint.setOnClickListener(this);
        ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener((view1) -> getActivity().onBackPressed());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_startFingerPrint) {
            // Opens BroadcastAdmin, which starts its timer as soon as its view is created.
            GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new BroadcastAdmin(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is set in onStart, so it is applied again each time the fragment starts,
        // including on return from BroadcastAdmin through the back stack.
        GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.teldefen_mobile_client));
    }
}
