/*
 * Confirms creating or linking an asset and collects a new asset name, either typed or scanned
 * from a barcode. Constructor flags describe the asset and tag state, and together with the stored
 * role they decide the message and what each Yes tap does. A Yes tap may first switch the sheet to
 * name entry, then on a later tap call one of five listener callbacks. The barcode scan returns
 * through onActivityResult and creates the asset at once. onCreate closes the sheet when it has no
 * listener.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.barcode.activity.BarCodeActivity;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.teldefen.blyottmobileapp.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class CreateAssetDialog extends BottomSheetDialogFragment {

    // Request code for scanning an asset type barcode.
    private static final int INTENT_SCAN_ASSET_TYPE = 2002;
    // Extra key for the barcode request and result.
    private static final String INTENT_DATA_BARCODE = "data";

    OnCreateAssetListener listener;
    Context context;
    EditText assetName_createAsset;
    /**
     * The four flags are boxed but are unboxed in conditions, so callers must pass non-null
     * values. The no-argument constructor passes false for all of them.
     */
    private final Boolean isAssetAvailable;
    /**
     * True means the scanned tag does not exist yet. Several branches test it negated, so that
     * false means the tag exists.
     */
    private final Boolean isTagNotExist;
    private final Boolean isTagAssigned;
    private final Boolean isAssetLinked;

    public CreateAssetDialog(OnCreateAssetListener listener, Context context, Boolean isAssetAvailable,
                             Boolean isTagNotExist, Boolean isTagAssigned, Boolean isAssetLinked) {
        this.listener = listener;
        this.context = context;
        this.isAssetAvailable = isAssetAvailable;
        this.isTagNotExist = isTagNotExist;
        this.isTagAssigned = isTagAssigned;
        this.isAssetLinked = isAssetLinked;
        Log.e("CheckingIsAssetAvailable", "CreateAssetDialog: isAssetLinked " + isAssetLinked + " isTagExist "
                + isTagNotExist + " isTagAssigned " + isTagAssigned + " isAssetAvailable " + isAssetAvailable);
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public CreateAssetDialog() {
        this(null, null, false, false, false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.create_asset_dialog, container, false);

        MaterialButton btnYes = view.findViewById(R.id.yes_createAsset);
        MaterialButton btnNo = view.findViewById(R.id.no_createAsset);
        TextView assetInfo = view.findViewById(R.id.assetInfo_create);
        // Kept as a field because onActivityResult writes the scanned name into it after the view
        // is built.
        assetName_createAsset = view.findViewById(R.id.assetName_createAsset);
        LinearLayout linAssetCreate = view.findViewById(R.id.lin_asset_createAsset);
        TextView imgScan_linkAssetType_admin = view.findViewById(R.id.imgScan_linkAssetType_admin);

        Log.d("relinkLogger","inside the user plus case value");

        // The scanner is launched from this fragment with the asset-type request code, so its
        // result comes back to this fragment's onActivityResult.
        imgScan_linkAssetType_admin.setOnClickListener(v-> navigateToBarCode(INTENT_SCAN_ASSET_TYPE, Constants.ASSETCODE, "Scan Asset Type"));

        Object dataValue = SharedPrefUtils.getData(requireContext(), "role", "string");
        // A missing stored role becomes "role", which is never "UserPlus", so such users get the
        // layout's default message and always go through name entry.
        String role = dataValue != null ? dataValue.toString() : "role" ;

        // UserPlus with no asset gets the create-and-link text. UserPlus with a linked asset and
        // an existing tag gets the relink question. The remaining UserPlus case, an available
        // unlinked asset with an existing tag, keeps the layout text.
        if(role.equals("UserPlus") && !isAssetAvailable) {
            assetInfo.setText(R.string.create_link_new_asset);
        } else if(role.equals("UserPlus") && isAssetAvailable){
            if(isAssetLinked && !isTagNotExist) {
                assetInfo.setText("This Asset is already linked to another Tag. Do you want to relink?");
            }
        }

        Log.d("relinkLogger","inside the user plus case " + isAssetAvailable + " " + isAssetLinked + " " + isTagAssigned + " " + isTagNotExist);

        btnYes.setOnClickListener(v -> {
            // First tap while the message is visible switches to name entry and relabels the
            // buttons. UserPlus with an available asset skips this step when isTagNotExist is
            // false, as one of the two link callbacks below then answers.
            if (assetInfo.getVisibility() == View.VISIBLE && !(isAssetAvailable && !isTagNotExist && role.equals("UserPlus"))) {
                assetInfo.setVisibility(View.GONE);
                linAssetCreate.setVisibility(View.VISIBLE);
                btnYes.setText(getString(R.string.create));
                btnNo.setText(getString(R.string.cancel));
            } else if(isAssetAvailable && !isAssetLinked && !isTagNotExist && role.equals("UserPlus")){
                Log.d("linkAssetLogger", "inside the first case");
                listener.createTagAndLinkAsset();
                dismiss();
            } else if(isAssetAvailable && isAssetLinked && !isTagNotExist && role.equals("UserPlus")){
                Log.d("linkAssetLogger", "inside the second case");
                listener.createTagAndUnlinkAsset();
                dismiss();
            } else {
                // A blank or whitespace-only name shows a toast and leaves the sheet open for
                // another try.
                if (assetName_createAsset.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, getString(R.string.enter_asset_name), Toast.LENGTH_SHORT).show();
                } else {
                    String assetName  = assetName_createAsset.getText().toString().trim();
                    // Colons are removed from the name. For example, "AB:CD" becomes "ABCD".
                    if(assetName.contains(":")){
                        assetName  = assetName.replace(":","");
                    }

                    // Only a new tag that is already assigned, with no asset available, goes to
                    // createAssetAndLinkAssignedTag. Every other named creation uses
                    // onCreateAssetClick.
                    if(isTagAssigned && isTagNotExist && !isAssetAvailable){
                        Log.d("linkAssetLogger", "inside the third case");
                        listener.createAssetAndLinkAssignedTag(assetName);
                    } else {
                        Log.d("linkAssetLogger", "inside the fourth case");
                        listener.onCreateAssetClick(assetName);
                    }
                    dismiss();
                }
            }
        });

        btnNo.setOnClickListener(v -> {
            // No always notifies the listener before closing, whatever stage the sheet is in.
            listener.onCreateAssetCancelClick();
            dismiss();
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (listener == null) dismiss();
    }

    /**
     * Each callback fires before dismiss, and only the two create callbacks carry a name. That
     * name is trimmed, with colons removed.
     */
    public interface OnCreateAssetListener {
        void onCreateAssetClick(String asset_nameContent);
        void onCreateAssetCancelClick();
        void createTagAndLinkAsset();
        void createTagAndUnlinkAsset();
        void createAssetAndLinkAssignedTag(String assetName);
    }


    /**
     * The request code is sent under the "data" extra and Constants.ASSETCODE under "dataFrom", so
     * the scanner knows what is being scanned. The toast with the prompt appears after the launch
     * call.
     */
    private void navigateToBarCode(int requestCode, String data, String message) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        intent.putExtra(INTENT_DATA_BARCODE, requestCode);
        intent.putExtra("dataFrom", data);
        startActivityForResult(intent, requestCode);
        GlobalHelper.showToast(message,requireContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result with the asset-type request code is used. An empty result leaves the
        // sheet as it was.
        if(data != null){
            if(requestCode == INTENT_SCAN_ASSET_TYPE) {
                assetName_createAsset.setText(Utils.getTagOrCodeText(data.getStringExtra(INTENT_DATA_BARCODE)));
                String assetName = assetName_createAsset.getText().toString().trim();
                if(assetName.contains(":")) assetName  = assetName.replace(":","");
                // A scanned name skips the flag checks in the Yes handler and always goes to
                // onCreateAssetClick, then the sheet closes.
                listener.onCreateAssetClick(assetName);
                dismiss();
            }

        }
    }
}
