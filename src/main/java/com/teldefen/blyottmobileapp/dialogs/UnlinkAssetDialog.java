/*
 * Asks the user to confirm unlinking a tag from an asset. The question is built from the asset id
 * passed in and the tag id taken from the SearchItem, with both ids in bold. Yes calls the
 * listener and then dismisses the sheet, while No only dismisses it.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class UnlinkAssetDialog extends BottomSheetDialogFragment {

    /**
     * assetID is the id shown after the "from asset" text. The tag id comes from
     * assetDetailResponse.getId() instead.
     */
    String assetID;
    private ItemClickListener mListener;
    SearchItem assetDetailResponse;

    public UnlinkAssetDialog(String assetIDs, SearchItem assetResponse, ItemClickListener item) {
        assetID = assetIDs;
        mListener = item;
        assetDetailResponse = assetResponse;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public UnlinkAssetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.unlink_asset_dialog, container, false);
        MaterialButton yes = view.findViewById(R.id.yes_unlinkAsset);
        MaterialButton no = view.findViewById(R.id.no_unlinkAsset);

        TextView textView = view.findViewById(R.id.assetInfo_UnlinkDialog);

        // The asset name serves only as a gate. When it is null, the question is not built and the
        // text view keeps whatever text the layout gives it.
        String assetNameText = assetDetailResponse.getAssetName();
        SpannableString assetName ;
        SpannableString assetIDS ;
        SpannableString TagIDS ;

        if(assetNameText!=null) {
            assetName = new SpannableString(assetNameText);
            assetIDS = new SpannableString(assetID);

            TagIDS = new SpannableString(assetDetailResponse.getId());

            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(getString(R.string.Are_you_sure_want_to_unlink_tag));
            // Each StyleSpan covers only the piece appended with it, leading space included.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from growing into the bold span.
            // For example, with tag "T1" and asset "A9" the text reads: unlink prompt, then " T1"
            // in bold, a line break, the from-asset text, then " A9?" in bold.
            str.append(" " + TagIDS, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append("\n " + getString(R.string.from_asset_id));
            str.append(" " + assetIDS + "?", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // BufferType.SPANNABLE keeps the bold spans on the text the view displays.
            textView.setText(str, TextView.BufferType.SPANNABLE);
        }

        // The listener runs before dismiss, so the unlink request starts while the sheet is still
        // attached.
        yes.setOnClickListener(view12 -> {
            mListener.onUnLinkAssetClick();
            dismiss();
        });

        no.setOnClickListener(view1 -> dismiss());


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
        if (mListener == null) dismiss();
    }

    public interface ItemClickListener {
        void onUnLinkAssetClick();
    }
}
