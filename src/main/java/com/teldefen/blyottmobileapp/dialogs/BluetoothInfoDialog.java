/*
 * Shows a themed bottom sheet with Bluetooth information inflated from its layout, and closes it
 * when the cross area is tapped. The sheet holds no state and reports nothing back to its caller.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BluetoothInfoDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bluetooth_info_dialog, container, false);
        RelativeLayout relCrossBluetooth = view.findViewById(R.id.relCrossBluetooth);

        // The cross area is the only control the code wires up. Dismissing removes the fragment
        // through its manager.
        relCrossBluetooth.setOnClickListener(v -> {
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
        // Applying the style here, before the dialog exists, is what gives the sheet the app's
        // bottom sheet theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }
}
