/*
 * Hosts the user home screen. It sets the layout, binds the title-bar views with ButterKnife and
 * puts HomeFragUser into the container. Layout inflation must come before binding, because binding
 * looks the views up in the inflated content. Activity results are passed on to each fragment that
 * the support fragment manager currently holds.
 */
package com.teldefen.blyottmobileapp.user.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.util.GlobalHelper;

/**
 * Home Screen for User at the app side
 */
public class HomeUser extends BaseActivity {

    @BindView(R.id.relBackHomeUser)
    public RelativeLayout relBackHomeUser;
    @BindView(R.id.titleHomeUser)
    public TextView titleHomeUser;
    @BindView(R.id.relQueryUser)
    public RelativeLayout relQueryUser;
    @BindView(R.id.relCrossHomeUser)
    public RelativeLayout relCrossHomeUser;
    @BindView(R.id.relTitleHomeUser)
    public RelativeLayout relTitleHomeUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_user);
        ButterKnife.bind(this);
        GlobalHelper.replaceFragment(this, R.id.container, new HomeFragUser(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only fragments added to this activity's manager, so child fragments
        // nested inside them are not called here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
