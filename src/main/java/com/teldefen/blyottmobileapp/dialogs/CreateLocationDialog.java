/*
 * Asks the user to confirm creating a location, showing caller-supplied styled text in the shared
 * create dialog layout. Yes calls onCreateLocationClick and No calls onCreateCancelClick on
 * OnCreateLocationListener, each before dismiss. Every input comes from the constructor, so a
 * sheet rebuilt through the empty constructor closes in onCreate.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class CreateLocationDialog extends BottomSheetDialogFragment {

    OnCreateLocationListener listener;
    Context context;
    /**
     * Spanned rather than String, so bold or other spans built by the caller survive into the
     * message.
     */
    Spanned mainText;

    public CreateLocationDialog(OnCreateLocationListener listener, Context context, Spanned mainText) {
        this.listener = listener;
        this.context = context;
        this.mainText = mainText;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public CreateLocationDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.create_asset_dialog, container, false);

        MaterialButton btnYes = view.findViewById(R.id.yes_createAsset);
        MaterialButton btnNo = view.findViewById(R.id.no_createAsset);
        TextView assetInfo = view.findViewById(R.id.assetInfo_create);

        // The layout is shared with the asset dialog, but only the message and the two buttons are
        // used here. The name-entry area is left as the layout defines it.
        assetInfo.setText(mainText);

        btnYes.setOnClickListener(v -> {
            // The listener is told before dismiss, so it acts while the fragment is still
            // attached.
            listener.onCreateLocationClick();
            dismiss();
        });

        btnNo.setOnClickListener(v -> {
            listener.onCreateCancelClick();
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
     * One callback for each button. Closing the sheet any other way calls neither one.
     */
    public interface OnCreateLocationListener {
        void onCreateCancelClick();
        void onCreateLocationClick();
    }
}
