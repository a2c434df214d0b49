/*
 * Shows the nfc_scan layout as a bottom sheet whose only control is a cancel button. The button
 * dismisses the sheet and then reports the cancel to the listener given in the constructor.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class NFCScanDialog extends BottomSheetDialogFragment {

    OnClickCancel listener;

    /**
     * The sheet has no way to report a cancel unless it is built through this constructor.
     */
    public NFCScanDialog(OnClickCancel listener) {
        this.listener = listener;
    }

    public NFCScanDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.nfc_scan, container, false);
        MaterialButton no = view.findViewById(R.id.cancel_nfcDialog);

        // The sheet is dismissed before the callback runs, so the listener already sees it closing
        // when it reacts.
        no.setOnClickListener(view1 -> {
            dismiss();
            listener.onCancelClick();
        });


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Recreated by the fragment manager after a rotation or a process restore, the sheet has
        // no listener: it closes, and NFCActivity shows a new one.
        if (listener == null) dismiss();
    }


    @Override
    public void onResume(){
        super.onResume();

    }

    public interface OnClickCancel
    {
        void onCancelClick();
    }
}
