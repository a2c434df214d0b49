/*
 * Confirms creating a locator in the shared create dialog layout, relabelling its message and name
 * label for locators. Yes reports to OnCreateLocatorListener through onCreateLocatorClick, and No
 * through onCreateLocatorCancelClick, each followed by dismiss. The listener arrives only through
 * the constructor, so onCreate closes a sheet that has none.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class CreateLocatorDialog extends BottomSheetDialogFragment {

    OnCreateLocatorListener listener;
    Context context;

    public CreateLocatorDialog(OnCreateLocatorListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public CreateLocatorDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.create_asset_dialog, container, false);

        MaterialButton btnYes = view.findViewById(R.id.yes_createAsset);
        MaterialButton btnNo = view.findViewById(R.id.no_createAsset);
        TextView assetInfo = view.findViewById(R.id.assetInfo_create);
        // These views come from the asset layout. The label is retitled for locators, while the
        // name field and its container keep the layout's defaults.
        TextView assetName = view.findViewById(R.id.tv_asset_name);
        EditText locatorName = view.findViewById(R.id.assetName_createAsset);
        LinearLayout linCreateLocator = view.findViewById(R.id.lin_asset_createAsset);

        // The message and label come from string resources, which replaces whatever the
        // asset-oriented layout holds.
        assetInfo.setText(getString(R.string.create_link_new_locator));
        assetName.setText(getString(R.string.locator_name));

        btnYes.setOnClickListener(v -> {
            // The listener always receives an empty string as the locator name. Any text typed
            // into the field is not passed on.
            listener.onCreateLocatorClick("");
            dismiss();
        });

        btnNo.setOnClickListener(v -> {
            // Cancel is reported before the sheet closes.
            listener.onCreateLocatorCancelClick();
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
        // With no listener neither button could report back, so the sheet closes as soon as it is
        // created.
        if (listener == null) dismiss();
    }

    /**
     * onCreateLocatorClick takes a name parameter, and this dialog fills it with the empty string.
     */
    public interface OnCreateLocatorListener {
        void onCreateLocatorClick(String locatorName);
        void onCreateLocatorCancelClick();
    }
}
