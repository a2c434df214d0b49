/*
 * Admin home screen: on creation it inflates the admin layout, binds its header views through
 * ButterKnife and puts the admin home fragment into the container. It passes every activity result
 * on to each fragment the support fragment manager currently holds.
 */
package com.teldefen.blyottmobileapp.admin.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.util.GlobalHelper;

public class HomeAdmin extends BaseActivity {
    //region Variables
    @BindView(R.id.relBackHomeAdmin)
    public RelativeLayout relBackHomeAdmin;
    @BindView(R.id.titleHomeAdmin)
    public TextView titleHomeAdmin;
    @BindView(R.id.relQueryAdmin)
    public RelativeLayout relQueryAdmin;
    @BindView(R.id.relCrossHomeAdmin)
    public RelativeLayout relCrossHomeAdmin;
    @BindView(R.id.relTitleHomeAdmin)
    public RelativeLayout relTitleHomeAdmin;

    //endregion
    //region Override methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_admin);
        ButterKnife.bind(this);
        // Runs on each onCreate, including recreation after a configuration change, placing a new
        // HomeFragAdmin in R.id.container_admin.
        GlobalHelper.replaceFragmentAdmin(this, R.id.container_admin, new HomeFragAdmin(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fragment that started an activity through this host still gets the result this way.
        // Each fragment gets every result, so fragments must ignore request codes they did not
        // send.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
