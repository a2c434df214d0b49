/*
 * Tells the user whether a scanned tag matches an asset. isConnected, fixed in the constructor,
 * picks both the message and the image. The only button, Okay, just dismisses the sheet; nothing
 * is reported back to the caller.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class VerifyAssetDialogUser extends BottomSheetDialogFragment {

    private ItemClickListener mListener;
    /**
     * True selects the matching text and image, false the not-matching pair. A sheet rebuilt
     * through the no-argument constructor keeps the default of false.
     */
    boolean isConnected ;

    public VerifyAssetDialogUser(boolean isConnected) {
        this.isConnected = isConnected;

    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; the answer it showed is then lost, and it closes in onCreate.
    public VerifyAssetDialogUser() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.verify_asset_user, container, false);

        MaterialButton okay = view.findViewById(R.id.okay_verifyDialogUser);

        final ImageView img = view.findViewById(R.id.img_assetCheck);
        TextView txt = view.findViewById(R.id.txt_verifyAssetDialog);

        if(isConnected)
        {
            txt.setText(getText(R.string.tag_corresponds_asset));
            // getActivity() is called during onCreateView, while the fragment is attached, so an
            // activity is available for the drawable lookup.
            img.setImageDrawable(getActivity().getDrawable(R.drawable.corresponds));
        }else{
            txt.setText(getText(R.string.tag_not_corresponds_asset));
            img.setImageDrawable(getActivity().getDrawable(R.drawable.non_correspondsa));
        }

        okay.setOnClickListener(view1 -> dismiss());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // The check uses savedInstanceState because this sheet has no listener to test. Otherwise
        // a restored copy would show the not-matching result, since isConnected has fallen back to
        // false.
        if (savedInstanceState != null) dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(String assetIds);
    }

}
