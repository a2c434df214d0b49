/*
 * Edits three fingerprint settings: whether the fingerprint session runs automatically, whether it
 * appears in the main menu, and a broadcast value clamped to 200..2500 when typed. The seek bar
 * and the text field mirror each other through seekBroadcastBarVal, and the two switches are
 * tracked by boolean fields that are flipped on each click. A committed change calls
 * saveToDatabase, whether the seek bar is released, the field is confirmed or loses focus, or a
 * switch is tapped. That method updates the loaded settings row, or inserts a default row holding
 * these values, on the disk executor and then asks App to reload. A tag entry opens TagIdFragment
 * in the user or the admin container.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

public class FingerPrintSettingsFrag extends BaseFragment implements View.OnClickListener  {

    @BindView(R.id.toggleFingerPrintSession)
    SwitchCompat toggleFingerPrintSession;

    @BindView(R.id.toggleShowInMenuFingerPrint)
    SwitchCompat toggleShowInMenuFingerPrint;

    @BindView(R.id.tvBroadCastValue)
    EditText tvBroadCastValue;

    @BindView(R.id.tvFingerPrintTag)
    TextView tvFingerPrintTag;

    @BindView(R.id.broad_cast_bar)
    IndicatorSeekBar broadCastSetting;

    @BindView(R.id.parent)
    LinearLayout llParentView;

    /**
     * Current broadcast value shared by the seek bar, the text field and the saved settings; it
     * stays 0 until settings load or the user sets one, and an insert made while it is 0 stores
     * 500 instead.
     */
    private float seekBroadcastBarVal = 0;
    /**
     * Mirrors the session switch; onClick flips it instead of reading the switch, so it must start
     * equal to the switch state set in setData.
     */
    private boolean fingerprintAutoValue = false;
    private boolean showInMainMenu= false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_settings, container, false);
        ButterKnife.bind(this, view);

        // Listeners are attached here, before onViewCreated loads the stored values; setChecked
        // does not fire a click listener, so loading the switches triggers no save.
        initialize();
        setClickListeners();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no settings loaded, the controls keep their layout defaults while the fields stay 0
        // and false.
        if(App.instance.roomDatabaseModel!=null) {
            setData(App.instance.roomDatabaseModel);
        }
    }

    /**
     * Copies stored values into the fields and controls; the broadcast value is taken as absolute,
     * so a stored -500 shows as 500 on the bar and as the text "500".
     */
    private void setData(SettingData roomDatabaseModel) {

        //First we set the seek broad cast bar value for the current settings
        seekBroadcastBarVal= Math.abs(roomDatabaseModel.getBroadCastValue());
        broadCastSetting.setProgress(seekBroadcastBarVal);
        tvBroadCastValue.setText(String.valueOf((int) seekBroadcastBarVal));


        fingerprintAutoValue=roomDatabaseModel.isFingerPrintAutoStatus();
        toggleFingerPrintSession.setChecked(fingerprintAutoValue);

        showInMainMenu=roomDatabaseModel.isShowFingerPrintInMain();
        toggleShowInMenuFingerPrint.setChecked(showInMainMenu);

    }

    @Override
    public void onStart() {
        super.onStart();
        if ((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")) {
            GlobalHelper.toolbarActionsUser(getActivity(),true, true,
                    false, false, getString(R.string.finger_print_settings));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(),true, true,
                    false, false, getString(R.string.finger_print_settings));
        }
    }

    private void initialize() {
        // Injects this fragment's dependencies through the application component; it runs from
        // onCreateView, after the views are bound.
        App.getApplicationCnxt().getMyComponent().inject(this);
    }

    private void setClickListeners() {
        toggleFingerPrintSession.setOnClickListener(this);
        toggleShowInMenuFingerPrint.setOnClickListener(this);
        tvFingerPrintTag.setOnClickListener(this);

        broadCastSetting.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(final SeekParams seekParams) {
                // Dragging only updates the value and the field; the save waits for the release in
                // onStopTrackingTouch, so one drag writes once.
                seekBroadcastBarVal = seekParams.progress;
                tvBroadCastValue.setText(String.valueOf((int) seekBroadcastBarVal));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
                saveToDatabase();
            }
        });

        //Here we define the editor listener
        tvBroadCastValue.setOnEditorActionListener((v, actionId, event) -> {
            // hide virtual keyboard
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Either an Enter key event or the Done action commits the field; clearing focus
                // also fires the focus listener below, so setSeekBarProgress can run from both
                // listeners for one confirmation.
                hideKeyboard(tvBroadCastValue.getContext());
                tvBroadCastValue.clearFocus();
                setSeekBarProgress();
            }
            // Returning true consumes every editor action, including ones that are neither Enter
            // nor Done.
            return true;
        });

        //Apply the entered value when the field loses focus
        tvBroadCastValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                setSeekBarProgress();
            }
        });

        //When the user clicks on the parent layout, remove the focus from the broadcast value field
        llParentView.setOnClickListener(view -> {
            // Tapping outside the field takes its focus away, which commits the typed value
            // through the focus listener.
            if (tvBroadCastValue.isFocused()) {
                tvBroadCastValue.clearFocus();
            }
        });
    }

    //Set the progress for the data which is entered in the edit text, limited to 200..2500
    private void setSeekBarProgress() {
        // An empty field reads as 0, which falls through to the last branch.
        int trialValue = tvBroadCastValue.getText().toString().trim().isEmpty() ? 0 : Integer.valueOf(tvBroadCastValue.getText().toString().trim());
        // Worked cases: 800 is kept as 800, 150 is raised to 200, 3000 is lowered to 2500, and 0
        // or a negative number keeps the previous value and writes it back into the field.
        if (trialValue >= 200 && trialValue <= 2500) {
            seekBroadcastBarVal = Float.valueOf(tvBroadCastValue.getText().toString().trim());
        } else if (trialValue > 0 && trialValue < 200) {
            seekBroadcastBarVal =  200.0F;
        } else if (trialValue > 2500) {
            seekBroadcastBarVal =  2500.0F;
        } else {
            tvBroadCastValue.setText(String.valueOf((int) seekBroadcastBarVal));
        }
        // The bar update and the save run in every branch, including the one that restores the
        // previous value.
        broadCastSetting.setProgress(seekBroadcastBarVal);
        saveToDatabase();
    }

    @Override
    public void onClick(View view) {

        // The flags are flipped, not read from the switches, so they stay in step only while each
        // click toggles its switch once.
        switch (view.getId()) {
            case R.id.toggleFingerPrintSession: {
                fingerprintAutoValue=!fingerprintAutoValue;
                saveToDatabase();
                break;
            }
            case R.id.toggleShowInMenuFingerPrint:{
                showInMainMenu=!showInMainMenu;
                saveToDatabase();
                break;
            }

            case R.id.tvFingerPrintTag:{
                navigateToTagId();
                break;
            }
        }
    }

    private void navigateToTagId() {
        // The login flag picks which activity container receives TagIdFragment; both calls pass
        // the same final argument.
        if ((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")) {
            GlobalHelper.replaceFragment(getContext(), R.id.container,
                    new TagIdFragment(), true);
        } else {
            GlobalHelper.replaceFragmentAdmin(getContext(), R.id.container_admin,
                    new TagIdFragment(), true);
        }
    }

    /**
     * An insert carries the three fingerprint values in their places in an otherwise default row;
     * an update sets only those three on App's shared settings object and then writes the whole
     * object.
     */
    private void saveToDatabase() {

        //If it is null then we just need to save it
        if (App.instance.roomDatabaseModel==null) {

            //Save the default values to database, with the fingerprint values chosen here (the
            //broadcast value only once one is set)
            SettingData data = new SettingData(-120.0F,
                    seekBroadcastBarVal > 0 ? seekBroadcastBarVal : 500.0F,
                    "","", Constants.Api.API_URL,false,
                    "Teldefen | BT-T1b",
                    Constants.LocatorType.Fixed.name(),"",
                    "Teldefen | BT-L0",new ArrayList<>(),
                    new ArrayList<>(), 0,0,
                    0,0,
                    false,
                    false,
                    false,
                    false,
                    fingerprintAutoValue,
                    false,
                    showInMainMenu,
                    false,
                    false,
                    false,30,
                    120,
                    80,
                    true,false);

            // Insert and update both run on the disk executor, so the retrieveDatabase call below
            // is reached as soon as the write is queued.
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().insert(data);

            });
        } else {

            //Settings already exist, so we only update the fingerprint values
            App.instance.roomDatabaseModel.setFingerPrintAutoStatus(fingerprintAutoValue);
            App.instance.roomDatabaseModel.setBroadCastValue(seekBroadcastBarVal);
            App.instance.roomDatabaseModel.setShowFingerPrintInMain(showInMainMenu);
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel);

            });
        }
        App.instance.retrieveDatabase();
    }

}
