/*
 * Checks that a tag belongs to an asset: the user types, scans or reads over NFC both a tag id and
 * an asset id. Each of the four icons starts NFCActivity or BarCodeActivity with a request code,
 * and onActivityResult uses that code to pick the field that gets the returned text. The check
 * button validates both fields and asks the presenter for the tag's asset detail. onSuccess and
 * onError then show a VerifyAssetDialogUser for a match or a mismatch. The is_user_login flag
 * decides whether the host is treated as HomeUser or HomeAdmin.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.admin.dashboard.HomeAdmin;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.assetDetailModel.AssetDetailResponse;
import com.teldefen.blyottmobileapp.dialogs.VerifyAssetDialogUser;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Validations;
import com.google.gson.Gson;

import javax.inject.Inject;

public class VerifyAssetFragUser extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tagId_verifyAssetUser)
    EditText tagId_verifyAssetUser;
    @BindView(R.id.assetId_verifyAssetUser)
    EditText assetId_verifyAssetUser;
    @BindView(R.id.imgNfcTagId_user)
    ImageView imgNfcTagId_user;
    @BindView(R.id.imgNfcAssetId_user)
    ImageView imgNfcAssetId_user;
    @BindView(R.id.imgScanTagId_user)
    ImageView imgScanTagId_user;
    @BindView(R.id.imgScanAssetId_user)
    ImageView imgScanAssetId_user;
    @BindView(R.id.check_verifyAssetUser)
    TextView check_verifyAssetUser;
    /**
     * Filled by Dagger in initialize, which runs before the click listeners are set, so it is
     * present whenever the check button is pressed.
     */
    @Inject
    Validations checkAssetValidate;
    /**
     * Built in initialize with this fragment passed in; the asset-detail results are handled by
     * onSuccess and onError below.
     */
    HomeUserPresenterImp presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verify_asset_frag_user, container, false);
        ButterKnife.bind(this, view);
        // initialize must come before clickListener so that the presenter and the validator exist
        // before any button can be pressed.
        initialize(view);
        clickListener(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            GlobalHelper.toolbarActionsUser(getActivity(), true, true, false, false, getString(R.string.teldefen_mobile_client));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true, false, false, getString(R.string.teldefen_mobile_client));
        }

    }

    private void initialize(View view) {
        presenter = new HomeUserPresenterImp(this);
        App.getApplicationCnxt().getMyComponent().inject(this);// dagger inject
    }

    private void clickListener(View view) {
        check_verifyAssetUser.setOnClickListener(this);
        imgNfcTagId_user.setOnClickListener(this);
        imgNfcAssetId_user.setOnClickListener(this);
        imgScanTagId_user.setOnClickListener(this);
        imgScanAssetId_user.setOnClickListener(this);
        // The host activity must be HomeUser when the flag is true and HomeAdmin otherwise,
        // because the cast chooses its back-button view from that flag. The handler only forwards
        // to the activity's back press.
        if ((boolean) SharedPrefUtils.getData(getActivity(), "is_user_login", "boolean")) {
            ((HomeUser) getActivity()).relBackHomeUser.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        } else {
            ((HomeAdmin) getActivity()).relBackHomeAdmin.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_verifyAssetUser:
                // Both texts go to the validator, and the request is sent only if it returns true,
                // with the tag id appended to the asset-detail method path. The asset id is not
                // sent; onSuccess compares it later.
                if (checkAssetValidate.checkAssetValidate(getTextFromView(tagId_verifyAssetUser), getTextFromView(assetId_verifyAssetUser))) {
                    presenter.assetDetail(Constants.Api.LINK_ASSET_DETAIL_METHOD + getTextFromView(tagId_verifyAssetUser), AssetDetailResponse.class, true);
                }
                break;
            case R.id.imgNfcTagId_user:
                navigateToNfc(Constants.TAGID_NFC);
                break;
            case R.id.imgNfcAssetId_user:
                navigateToNfc(Constants.ASSETID_NFC);
                break;
            case R.id.imgScanTagId_user:
                navigateToBarCode(Constants.TAGID_BARSCAN);
                break;
            case R.id.imgScanAssetId_user:
                navigateToBarCode(Constants.ASSETID_BARSCAN);
                break;
        }
    }

    private void navigateToNfc(int requestCode) {
        Intent intent = new Intent(getActivity(), NFCActivity.class);
        // The request code travels as the "data" extra and also as the request code. The launched
        // activity learns which field is wanted, and the result comes back with that code; for
        // example, a launch with TAGID_NFC ends by filling tagId_verifyAssetUser.
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * This works like navigateToNfc: TAGID_BARSCAN is for the tag field and ASSETID_BARSCAN for
     * the asset field.
     */
    private void navigateToBarCode(int requestCode) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra("data", requestCode);
        startActivityForResult(intent, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent is applied; a return with no Intent
        // leaves both fields unchanged. The NFC code and the barcode code for the same field write
        // the same "data" extra into it.
        if (data != null) {
            if (requestCode == Constants.TAGID_NFC) {
                tagId_verifyAssetUser.setText(data.getStringExtra("data"));
            } else if (requestCode == Constants.ASSETID_NFC) {
                assetId_verifyAssetUser.setText(data.getStringExtra("data"));
            } else if (requestCode == Constants.TAGID_BARSCAN) {
                tagId_verifyAssetUser.setText(data.getStringExtra("data"));
            } else if (requestCode == Constants.ASSETID_BARSCAN) {
                assetId_verifyAssetUser.setText(data.getStringExtra("data"));
            }
        }
    }

    @Override
    public void onSuccess(Object response, Class className) {
        super.onSuccess(response, className);
        try {
            if (className == AssetDetailResponse.class) {
                // The response arrives as a plain Object, so it is written to JSON and read back
                // to get a typed AssetDetailResponse.
                String myResponse = new Gson().toJson(response);
                AssetDetailResponse assetDetailResponse = new Gson().fromJson(myResponse, AssetDetailResponse.class);
                // The dialog gets true only when the returned asset code equals the typed asset id
                // ignoring case; for example, ABC12 and abc12 match.
                VerifyAssetDialogUser verifyAssetDialogUser = new VerifyAssetDialogUser(assetDetailResponse.getAssetCode().equalsIgnoreCase(getTextFromView(assetId_verifyAssetUser)));
                verifyAssetDialogUser.show(getActivity().getSupportFragmentManager(), "VerifyAssetDialogUser");
            }
        } catch (Exception e) {
            // Any failure above, such as an absent asset code in the reply, goes to onError with
            // the exception's message.
            onError(e.getMessage(), Constants.ErrorType.API, null);
        }


    }

    @Override
    public void onError(String error, Constants.ErrorType enumexception, Class classname) {
        // An error whose text equals error_tag_not_exist is shown as a mismatch dialog instead of
        // a generic error. Every other error goes to BaseFragment's handling.
        if (error.equals(getString(R.string.error_tag_not_exist))) {
            VerifyAssetDialogUser verifyAssetDialogUser = new VerifyAssetDialogUser(false);
            verifyAssetDialogUser.show(getActivity().getSupportFragmentManager(), "VerifyAssetDialogUser");
        } else {
            super.onError(error, enumexception, classname);
        }
    }
}
