/*
 * Runs the user's home screen: it binds four tappable views, sends taps to search, settings, radar
 * or a logout dialog, and hides the host's title row while started. On creation it reads a stored
 * first-run flag and, while that flag is "first", makes sure settings exist and asks the presenter
 * for fixed tags. The answer comes back through onSuccess, which clears the flag, turns the items
 * into BackgroundFixedModel entries and stores them as JSON in shared preferences. It then starts
 * ForegroundService when settings are loaded, background scanning is on, Bluetooth is enabled and
 * the API level is 26 or higher.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.data.model.backgroundData.BackgroundFixedModel;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.service.ForegroundService;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Home screen for the user role. After login it loads fixed tags until an answer arrives, stores
 * them, and may start the background scan service.
 */
public class HomeFragUser extends BaseFragment implements View.OnClickListener {
    @Inject
    Constants constants;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Filled from the shared-preferences key "firstOrNot" in apiCallFixedTags and kept for
     * onSuccess to test.
     */
    private String checkFirstTimeOrNot;
    /**
     * Reused across answers: it is cleared before each fill, then stored whole as JSON under
     * "first_background_data".
     */
    private ArrayList<BackgroundFixedModel> backgroundFixedModel = new ArrayList<>();
    @BindView(R.id.llSearch)
    LinearLayout lllSearchAssetUser;
    @BindView(R.id.llRadarUser)
    LinearLayout llRadarUser;
    @BindView(R.id.llSettings)
    LinearLayout llSettingsUser;
    @BindView(R.id.txt_logout)
    TextView txt_logout;
    /**
     * Created in clickListener and used by apiCallFixedTags, so clickListener has to run before
     * the request is sent.
     */
    HomeUserPresenter presenterImp;

    private int MULTIPLE_PERMISSIONS = 1002;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_frag_user, container, false);
        // Binding has to come before clickListener, which sets listeners on the bound fields.
        ButterKnife.bind(this, view);
        // Injects constants, which apiCallFixedTags and onClick read, so it has to run before the
        // request.
        initialize(view);
        clickListener(view);
        // Runs each time the view is created, but sends a request only while the stored flag is
        // "first".
        apiCallFixedTags();
        return view;
    }

    private void initialize(View view) {
        App.getApplicationCnxt().getMyComponent().inject(this);

    }

    private void clickListener(View view) {
        lllSearchAssetUser.setOnClickListener(this);
        llSettingsUser.setOnClickListener(this);
        llRadarUser.setOnClickListener(this);
        txt_logout.setOnClickListener(this);
        presenterImp= new HomeUserPresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSearch:
                GlobalHelper.replaceFragment(getActivity(), R.id.container, new SearchFragUser(), true);
                break;
            case R.id.llSettings:
                GlobalHelper.replaceFragment(getActivity(), R.id.container, new SettingsFragUser(), true);
                break;
            case R.id.llRadarUser:
                // Radar is the only screen opened with arguments, which mark that it was reached
                // from home.
                Bundle bundle = new Bundle();
                bundle.putString(constants.DATA_KEY, constants.PASS_FROM_HOME);
                RadarFragUser fragobj = new RadarFragUser();
                 fragobj.setArguments(bundle);
                GlobalHelper.replaceFragment(getActivity(), R.id.container,fragobj , true);

                break;
            case R.id.txt_logout:
                showAlertDialog();
                break;



        }

    }

    private void showAlertDialog() {
        // Cancelable is off on both the builder and the dialog, so neither back nor an outside tap
        // closes it; only Yes or No does.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),R.style.AlertDialogTheme);
        builder.setMessage(getString(R.string.logout_message))
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    // The click can arrive after the fragment has left its activity; in that case
                    // nothing happens.
                    if(getActivity() != null) {
                        Intent serviceIntent = null;
                        // The intent is built only on API 26 and up, matching bluetoothBLE, which
                        // starts the service only there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            serviceIntent = new Intent(requireActivity(), ForegroundService.class);
                        }
                        if (serviceIntent != null) {
                            requireActivity().stopService(serviceIntent);
                        }
                        // Preferences are cleared before Login starts, and finishAffinity then
                        // closes this task's activities so back cannot return to the user screens.
                        SharedPrefUtils.Logout(getActivity());
                        startActivity(new Intent(getActivity(), Login.class));
                        getActivity().finishAffinity();
                    }
                })
                .setNegativeButton("No", (dialog, id) -> dialog.dismiss());
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The cast needs HomeUser as the host; its title row stays hidden while this screen is
        // started and is shown again in onStop for the other screens.
        GlobalHelper.toolbarActionsUser(getActivity(), false, false, false, false, getString(R.string.teldefen_mobile_client));
        ((HomeUser)getActivity()).relTitleHomeUser.setVisibility(View.GONE);
    }
    @Override
    public void onStop() {
        super.onStop();
        ((HomeUser)getActivity()).relTitleHomeUser.setVisibility(View.VISIBLE);

    }
    //******************api calling for background data for saving in local app****************************************//
    private void  apiCallFixedTags()  {
        // The flag is "first" only until the answer to this block's request arrives.
        checkFirstTimeOrNot = (String) SharedPrefUtils.getData(requireContext(), "firstOrNot", "string");
        if (checkFirstTimeOrNot.equals("first")) {
            Log.i("hereIsDataHome", "if");
            // checkServiceOnOff is reset to "false" on every first-run request.
            SharedPrefUtils.saveData(requireActivity(),"checkServiceOnOff","false");
            saveNewToDatabase();
            // The flag is rewritten only when the answer arrives (onSuccess), so a request that
            // failed is sent again the next time this screen is built.
            presenterImp.saveTags(getSearchTag("2", constants.TAG_TYPE),true);


        } else {
            Log.i("hereIsDataHome", "else");
        }
    }

    private void saveNewToDatabase() {
        // A default SettingData is inserted on the diskIO executor only when no settings are
        // loaded; retrieveDatabase is called either way.
        if (App.instance.roomDatabaseModel == null) {
            final SettingData roomDatabaseModel1 = new SettingData(-120f,500, "", "", Constants.Api.API_URL, false,
                    "Teldefen | BT-T1b", Constants.LocatorType.Fixed.name(), "", "Teldefen | BT-L0"
                    ,new ArrayList<>(),new ArrayList<>(), 0, 0, 0,0, false, false, false, false, false, false, false, false, false, false,30,120,80,true,false);
            AppExecutors.getInstance().diskIO().execute(
                    () -> App.instance.mDb.getSettingDao().insert(roomDatabaseModel1)
            );
        }
        App.instance.retrieveDatabase();
    }
    @Override
    public void onSuccess(Object object, Class clazz) {
        try {
            // This checks the field, as read when the request was sent.
            if (checkFirstTimeOrNot.equals("first")) {
                // The flag is cleared before the body is parsed, so an answer that fails to parse
                // or has no items still ends the first-run requests.
                SharedPrefUtils.saveData(requireContext(), "firstOrNot", "firstNot");
                Log.i("resPonseDataIs", object.toString());
                // The answer arrives as a plain Object; writing it to JSON and reading it back
                // maps it onto SearchAssetResponse by field name, whatever its runtime type.
                String jsonn = new Gson().toJson(object);
                SearchAssetResponse responseBody = new Gson().fromJson(jsonn, SearchAssetResponse.class);

                if (responseBody.getItems().size() > 0) {
                    backgroundFixedModel.clear();
                    for (int i = 0; i < responseBody.getItems().size(); i++) {
                        // Items without an asset name are skipped, but the last-item check below
                        // still runs. With three items whose second has no name, the list holds
                        // two and is saved when i is 2. If no item has a name, an empty list is
                        // saved.
                        if (responseBody.getItems().get(i).getAssetName() != null) {
                                BackgroundFixedModel model = new BackgroundFixedModel();
                                model.setId(responseBody.getItems().get(i).getId());
                                model.setHardwareModel(responseBody.getItems().get(i).getHardwareModel());
                                model.setAssetName(responseBody.getItems().get(i).getAssetName());
                                backgroundFixedModel.add(model);
                            }

                        // after the last item, store the collected tags and start background scanning
                        if(i + 1==responseBody.getItems().size()) {
                            SharedPrefUtils.saveData(requireContext(), "first_background_data", new Gson().toJson(backgroundFixedModel));
                            checkForBluetooth();
                        }

                    }

                    Log.i("dataSizeIs", backgroundFixedModel.size() + "");
                    Log.i("savedDataIs", backgroundFixedModel.toString());




                } else {
                    // With zero items nothing is stored and no service starts; only the toast
                    // shows.
                    Toast.makeText(requireActivity(), "Fixed tags not found", Toast.LENGTH_SHORT).show();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    private void checkForBluetooth() {

        // Nothing starts if settings are not loaded yet or background scanning is switched off.
        if (App.instance.roomDatabaseModel != null && App.instance.roomDatabaseModel.isBackgroundScanStatus()) {
            bluetoothBLE();
        }
    }

    private void bluetoothBLE() {
        // Devices without Bluetooth LE, or without an adapter, only log and return.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e("TAG", "bluetoothBLE: 2131820641");
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e("TAG", "bluetoothBLE: mBluetoothAdapter : 2131820641");
            return;
        }

        String input = "Foreground Service is running";
        // If Bluetooth is off nothing starts and the user is not asked to turn it on; below API 26
        // the intent stays null, so the service never starts there.
        if (mBluetoothAdapter.isEnabled()) {
            Intent serviceIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent = new Intent(requireActivity(), ForegroundService.class);
            }
            if (serviceIntent != null) {
                serviceIntent.putExtra("inputExtra", input);
                ContextCompat.startForegroundService(requireActivity(), serviceIntent);
            }

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MULTIPLE_PERMISSIONS) {
            if (grantResults.length > 0) {
                int whichone = grantResults[0];
            }
        }
    }

}
