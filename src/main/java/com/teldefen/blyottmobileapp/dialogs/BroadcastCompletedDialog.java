/*
 * Announces that a broadcast has completed and, when the user taps okay, notifies the caller
 * through ItemClickListener and closes. The listener comes only from the constructor, so onCreate
 * dismisses any copy that the fragment manager rebuilds without one.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class BroadcastCompletedDialog extends BottomSheetDialogFragment {

    private ItemClickListener mListener;

    public BroadcastCompletedDialog(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public BroadcastCompletedDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.broadcast_completed, container, false);
        MaterialButton okay = view.findViewById(R.id.okay_vbroadcastComp);

        okay.setOnClickListener(v -> {
            // The callback runs before dismiss, so the caller can act while the fragment is still
            // attached. Other ways of closing the sheet do not call the listener.
            mListener.onItemClick();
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
        // Without a listener the okay tap would have nothing to notify, so the sheet closes right
        // away.
        if (mListener == null) dismiss();
    }

    /**
     * A single no-argument callback fired only from the okay button.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}
