/*
 * Runs one fingerprinting session screen for a location. It reads the location, tag id and
 * hardware id from the fragment arguments, then polls the fingerprint list through the presenter
 * every 20 seconds. For the chosen tag it shows the broadcast and locator counts, a percent bar
 * and an hh:mm:ss timer. Poll, end and delete results all come back through onSuccess, which
 * updates the counters, ends the session at the required broadcast count, prompts a stop after 10
 * failed or stalled polls, and returns to the admin home fragment. Polling stops only when the
 * runnable is removed from the shared handler.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.DeleteFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.EndFingerPrintResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintData;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.FingerPrintListResponse;
import com.teldefen.blyottmobileapp.data.model.fingerPrint.StartDeleteEndFingerPrintRequest;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;
import com.teldefen.blyottmobileapp.dialogs.CustomOptionDialogue;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.Utils;

import java.util.ArrayList;

public class FingerPrintFragment extends BaseFragment {


    @BindView(R.id.txt_location_name)
    TextView txt_location_name;
    @BindView(R.id.txt_location_code)
    TextView txt_location_code;
    @BindView(R.id.min_required_broadcast)
    TextView min_required_broadcast;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.actual_required)
    TextView actual_required;
    @BindView(R.id.actual_broadcast)
    TextView actual_broadcast;
    @BindView(R.id.actual_locators)
    TextView actual_locators;
    @BindView(R.id.progress_circular)
    ProgressBar progress_circular;
    @BindView(R.id.cancel_session)
    TextView cancel_session;
    @BindView(R.id.stop_session)
    TextView stop_session;


    /**
     * Location picked for this session; it supplies the name and code shown and the id used by the
     * delete request.
     */
    Item mLocationData;
    HomeUserPresenterImp presenterImp;




    /**
     * When true, reaching the required count ends the session without asking the user first.
     */
    private boolean autoFinish;


    private int mHardwareId;
    private String mLocationCode;

    /**
     * Target broadcast count for the session, read from stored settings or defaulting to 500.
     */
    private int requiredBroadcast;

    /**
     * Last broadcast count reported for the tag, kept between polls so that growth can be
     * detected.
     */
    private int broadcastCount=0;

    /**
     * Tag whose entry is picked out of each poll, also used as the key for the end request.
     */
    private String mTagId;

    /**
     * Posts the polling runnable and is the one place where polling is cancelled.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**Inflate the layout for this fragment*/
        View v = inflater.inflate(R.layout.new_finger_printing, container, false);
        // Views must be bound before setData writes to them.
        ButterKnife.bind(this, v);

        // Arguments are read before setData uses mLocationData and before any request uses mTagId.
        getDataFromBundle();

        // The handler has to exist before initPresenter schedules the first delayed poll.
        startHandler();

        initPresenter();


        setClickListeners();

        setData();


        return v;
    }

    public void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLocationData = bundle.getParcelable("data");
            // An empty tag id is used when the argument is absent.
            mTagId = bundle.getString(Constants.TAG_SELECTED,"");
            mHardwareId = bundle.getInt(Constants.HARDWARE_ID);
        }
    }

    public void startHandler(){
         // Using the main looper makes the runnable run on the UI thread, so poll results can
         // touch views.
         handler = new Handler(getActivity().getMainLooper());
    }



    // Polls the finger print list again after 20 seconds
    public void makeApiCall(){


        // Posts one run; because the runnable calls this again, the polls form a 20-second chain
        // until removeCallbacks breaks it.
        handler.postDelayed(runnable, 20000);

    }


    /**
     * Each run fetches the list, then schedules the next run.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            presenterImp.getFingerPrints(false);

            makeApiCall();

        }
    };

    public void initPresenter() {

        presenterImp = new HomeUserPresenterImp(this);
        // The first fetch happens at once; later fetches follow on the handler chain.
        presenterImp.getFingerPrints(false);

        makeApiCall();
    }

    public void setData() {
        if (App.instance.roomDatabaseModel != null) {

            // The stored broadcast value is cast to int, so any fraction is dropped.
            requiredBroadcast = (int) App.instance.roomDatabaseModel.getBroadCastValue();
            autoFinish = App.instance.roomDatabaseModel.isFingerPrintAutoStatus();

        }else {

            // Without stored settings the session needs 500 broadcasts and always asks before
            // ending.
            requiredBroadcast = 500;
            autoFinish=false;
        }
        txt_location_code.setText(mLocationData.getCode());
        txt_location_name.setText(mLocationData.getName());

        actual_broadcast.setText(broadcastCount+"");
        actual_locators.setText("0");
        // Starts as "0/500" with the default settings.
        actual_required.setText(broadcastCount+"/"+requiredBroadcast);

        timer.setOnChronometerTickListener(chronometer -> setTimerDataOnTick(chronometer));
        // Setting the base to now makes the timer count from zero when the screen opens.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        min_required_broadcast.setText(requiredBroadcast+"");


    }




    // Shows the elapsed time as hh:mm:ss
    protected void setTimerDataOnTick(Chronometer mChronometer) {

        long elapsedMillis = (SystemClock.elapsedRealtime() - mChronometer.getBase());

        // Example: 3,725,000 ms gives 1 hour, then 125,000 ms left gives 2 minutes, then 5,000 ms
        // gives 5 seconds, shown as "01:02:05".
        int hours = (int) (elapsedMillis / 3600000);
        int minutes = (int) (elapsedMillis - hours * 3600000) / 60000;
        int seconds = (int) (elapsedMillis - hours * 3600000 - minutes * 60000) / 1000;
        // Values below 10 get a leading zero; hours of 100 or more show all their digits.
        mChronometer.setText((hours < 10 ? "0" + hours : String.valueOf(hours)) + ":"
                + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) +
                ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds)));
    }



    public void setClickListeners(){

        // Called when cancel button is clicked
        //cancel finger printing session
        cancel_session.setOnClickListener((v)->{

            // Cancel asks for confirmation; a yes deletes the session by location id and the reply
            // arrives as DeleteFingerPrintResponse.
            CustomOptionDialogue.showCustomDialogueYesNoAction(new CustomOptionDialogue.OnActionYesNo() {
                @Override
                public void onYesClick() {

                    presenterImp.deleteFingerPrinting(new StartDeleteEndFingerPrintRequest(mLocationData.getId()),true);
                }

                @Override
                public void onNoClick() {

                }
            }, (BaseActivity) getActivity(), getString(R.string.delete_warning_in_session), getString(R.string.yes), getString(R.string.no),false);

        });



        // Called when stop button is clicked
        //stop  finger printing session
        stop_session.setOnClickListener((v) -> {

            // Stop finger printing session

            presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mTagId),true);

        });

    }


    /**
     * Counts polls that returned an empty list; it is reset only by a poll that contains the tag.
     */
    private int errorCount =0;

    /**
     * Counts matching polls in a row in which the broadcast count did not rise.
     */
    private int broadcastZeroCount=0;

    /**
     * True when the latest matching poll reported more broadcasts than the one before.
     */
    private boolean userNoticied = false;

    @Override
    public void onSuccess(Object object, Class mclass) {
        super.onSuccess(object, mclass);


        if (mclass == FingerPrintListResponse.class) {


            // Helper, below method checks object and returns it as a list
            ArrayList<FingerPrintData> list = (ArrayList<FingerPrintData>) Utils.getListResponse(object, FingerPrintData.class);

            // An empty list counts as a failed poll; at 10 polling stops and the user is given
            // only a stop option.
            if(list.size()==0){
                errorCount += 1;

                if(errorCount>= 10){

                    handler.removeCallbacks(runnable);

                    CustomOptionDialogue.showCustomDialogueOkAction(() -> {
                        // Stop finger printing session
                        presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mTagId), true);
                    }, (BaseActivity) getActivity(),getString(R.string.no_response_from_server), getString(R.string.stop), false);
                }

                // Returning here skips tag matching, so the stall counter is left unchanged.
                return;
            }


            FingerPrintData selectedData = null;

            for (FingerPrintData fingerPrintData: list) {
                if(fingerPrintData.getTagId().equals(mTagId)) {

                    selectedData = fingerPrintData;


                    // Set details of the selected tag to UI components
                    {

                        // The comparison has to run before broadcastCount is overwritten. Example:
                        // 40 then 55 gives true, and 55 then 55 gives false.
                        userNoticied = fingerPrintData.getReceivedBroadcasts() > broadcastCount;
                        broadcastCount = fingerPrintData.getReceivedBroadcasts();

                        actual_broadcast.setText(String.valueOf(fingerPrintData.getReceivedBroadcasts()));
                        actual_locators.setText(String.valueOf(fingerPrintData.getLocatorCount()));

                        // Once the limit is reached, polling stops, so the end check runs once.
                        checkNeedToShowEndDialogue();
                        // Runs after the count update so that the percent and the "count/required"
                        // text show the new value.
                        calculateProgress();
                    }
                    break;
                }
            }

            // A non-empty list without this tag changes neither counter.
            if (selectedData != null) {

                    // Data retrieved
                errorCount =0;

                // Counts matching polls in a row whose broadcasts did not rise (userNoticied is
                // false) and resets the counter when they rose.
                if (!userNoticied)
                    broadcastZeroCount += 1;
                else broadcastZeroCount = 0;

                // Equality fires the prompt once, and polling stops at the same moment; with
                // 20-second polls, ten stalled polls take about three minutes.
                if(broadcastZeroCount == 10){

                    handler.removeCallbacks(runnable);

                    CustomOptionDialogue.showCustomDialogueOkAction(() -> {
                        // Stop finger printing session
                        presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mTagId), true);
                    }, (BaseActivity) getActivity(),getString(R.string.broadcast_not_updating_stop), getString(R.string.stop), false);

                }
            }


        }

        else if (mclass == EndFingerPrintResponse.class) {

            // The end reply carries a plain message string, and "OK" means success.
            String message = (String) object;

            if (message.equals("OK")) {

                // When the end came from a stall or no-response prompt, the completion dialog is
                // skipped and the screen goes home straight away.
                if(broadcastZeroCount >= 10 || errorCount >= 10){
                    goBackToHome();

                    return;
                }

                // Notice user if updating complete successfully
                // On User click on OK move back to HomeFragAdmin
                CustomOptionDialogue.showCustomDialogueOkAction(() -> goBackToHome(),

                        (BaseActivity) getActivity(), getString(R.string.fingerprint_complete), getString(R.string.ok), false);

            } else Toast.makeText(App.getApplicationCnxt(), message, Toast.LENGTH_SHORT).show();

        }

        else if (mclass == DeleteFingerPrintResponse.class) {

            String message = (String) object;

            if (message.equals("OK")) {

                // Notice user if delete complete successfully
                // On User click on OK move back to HomeFragAdmin
                CustomOptionDialogue.showCustomDialogueOkAction(() -> {

                            // Once the delete is confirmed, the admin home fragment replaces this
                            // screen.
                            GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new HomeFragAdmin(), false);
                        }
                        , (BaseActivity) getActivity(),getString(R.string.fingerprint_deleted), getString(R.string.ok), false);

            } else {
                // A delete failure is reported through the generic error path with type OTHER.
                onError(message, mclass);
            }

        }
    }




    /**
     * Overload that fixes the error type to OTHER.
     */
    public void onError(String message, Class mClass) {
        onError(message, Constants.ErrorType.OTHER, mClass);
    }

    public void goBackToHome(){
        // Guards against being called after the fragment has lost its activity, for example when a
        // dialog callback fires late.
        if(getActivity()==null || isDetached()){
            return;
        }
        // After the replace, the loop pops one back-stack entry for each fragment that comes
        // before the first HomeFragAdmin in the manager's list.
        GlobalHelper.replaceFragmentAdmin(getActivity(), R.id.container_admin, new HomeFragAdmin(), false);

        // Pop the back stack until HomeFragAdmin is reached
        for(Fragment fragment : getActivity().getSupportFragmentManager().getFragments()){
            if(fragment instanceof HomeFragAdmin){
                break;
            }

            getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onError(String message, Constants.ErrorType errorTtype, Class mClass) {
        super.onError(message, errorTtype, mClass);
    }


    private void checkNeedToShowEndDialogue() {
        // Polling is removed in both branches, so a later poll cannot run this again. Example:
        // required 500 and count 512 ends the session at once with autoFinish, or prompts a stop
        // without it.
        if (autoFinish && broadcastCount >= requiredBroadcast){

            handler.removeCallbacks(runnable);

            // Stop finger printing session
            presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mTagId),true);

        }else  if (broadcastCount >= requiredBroadcast) {

            handler.removeCallbacks(runnable);
            CustomOptionDialogue.showCustomDialogueOkAction(new CustomOptionDialogue.OnOkAction() {
                @Override
                public void onOkClick() {

                    // Stop finger printing session
                    presenterImp.endFingerPrinting(new StartDeleteEndFingerPrintRequest(mTagId),true);

                }
            }, (BaseActivity) getActivity(), getString(R.string.limit_reach), getString(R.string.stop), false);

        }
    }





    //calculate the progress bar percentage
    private void calculateProgress() {

        int progress = 0;

        // A count of zero shows 0% directly. If required is 0 and the count is positive, the
        // double division gives Infinity, which the cast turns into Integer.MAX_VALUE and the cap
        // turns into 100.
        if (broadcastCount != 0) {

            double a = broadcastCount, b = requiredBroadcast;
            // Example: 137 of 500 gives 27.4, which is truncated to 27%.
            int percent = (int) ((a / b) * 100);
            // Counts past the target are capped, so 612 of 500 shows 100% rather than 122%.
            if (percent < 100) progress = percent;
            else progress = 100;

        } else {
            progress = 0;
        }

        percent.setText(progress + "%");

        actual_required.setText(broadcastCount+"/"+requiredBroadcast);

        progress_circular.setProgress(progress);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any pending poll so the runnable does not keep calling the presenter after the
        // fragment is destroyed.
        handler.removeCallbacks(runnable);
    }
}
