/*
 * Asks the user whether to relink when a scanned tag or asset is already linked, and reports the
 * choice to the caller through OnAssetAlreadyAssignedListener. onCreateView picks one of five
 * messages from the stored role, the asset's current tag id, the scanned tag and the two linked
 * flags. It then wires Yes to one of two listener callbacks or a snackbar, and No to a plain
 * dismiss. Everything the sheet needs comes through the constructor, so onCreate closes the sheet
 * when it finds no listener.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.assetModel.AssetItem;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class AssetAlreadyAssignedDialog extends BottomSheetDialogFragment {

    private OnAssetAlreadyAssignedListener listener;
    private AssetItem assetItemObject;
    private String newTag, assetName;
    /**
     * Set when the scanned tag is already linked to an asset. It chooses the UserPlus tag relink
     * message and lets Yes call linkTagIdWithFreeAsset.
     */
    private boolean isTagAssigned;
    private Context context;
    /**
     * Stored from the constructor but not read by this class.
     */
    private AssetItem tagData;
    /**
     * Boxed flag for the case where both the tag and the asset are linked elsewhere. The first
     * message branch unboxes it, so it must be non-null when that branch is reached.
     */
    private Boolean isBothLinked;

    public AssetAlreadyAssignedDialog(OnAssetAlreadyAssignedListener listener, Context context, AssetItem assetItemObject,
                                      String newTag, String assetName, Boolean isTagAssigned, AssetItem tagData, Boolean isBothLinked) {
        this.listener = listener;
        this.context = context;
        this.assetItemObject = assetItemObject;
        this.newTag = newTag;
        this.isTagAssigned = isTagAssigned;
        this.assetName = assetName;
        this.tagData = tagData;
        this.isBothLinked = isBothLinked;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public AssetAlreadyAssignedDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.create_asset_dialog, container, false);

        MaterialButton btnYes = view.findViewById(R.id.yes_createAsset);
        MaterialButton btnNo = view.findViewById(R.id.no_createAsset);
        TextView assetInfo = view.findViewById(R.id.assetInfo_create);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        // The unlinked icon is the default. Only the branch where the asset already holds the same
        // tag swaps in the linked icon.
        ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unlinked));


        Object dataValue = SharedPrefUtils.getData(requireContext(), "role", "string");
        // With no stored role the placeholder "role" matches no UserPlus branch, so such a user
        // gets the detailed bolded message in the last branch.
        String role = dataValue != null ? dataValue.toString() : "role" ;

        // Order matters: a free asset with both sides linked shows the combined message even when
        // isTagAssigned is also true. The tag-only message appears only when isBothLinked is
        // false.
        if(assetItemObject.getTagId() == null && role.equals("UserPlus") && isBothLinked){
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("Both Tag and Asset are already linked to different items. Do you want to relink?");
            assetInfo.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        } else if(assetItemObject.getTagId() == null && role.equals("UserPlus") && isTagAssigned) {
            Log.d("assetLinkLogger", "inside the user plus case 1 ");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("This Tag is already linked to another Asset. Do you want to relink?");
            assetInfo.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        } else if(assetItemObject.getTagId() != null && assetItemObject.getTagId().toString().equals(newTag) && role.equals("UserPlus")){
            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.linked));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("Tag and Asset are already linked to each other");
            btnYes.setVisibility(View.GONE);
            btnNo.setText(R.string.dismiss);
            assetInfo.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        } else if(role.equals("UserPlus")){
            Log.d("assetLinkLogger", "inside the user plus case ");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("This Asset is already linked to another Tag. Do you want to relink?");
            assetInfo.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Bold asset code.
            stringBuilder.append(getString(R.string.asset_code_is_already_assigned_another_tag));
            stringBuilder.append(" " + assetItemObject.getCode() , new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold tag id.
            stringBuilder.append(" " + getString(R.string.from_tag));
            stringBuilder.append(" " + assetItemObject.getTagId(), new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold new tag id.
            stringBuilder.append(" " + getString(R.string.and_link_it_to_tag));
            stringBuilder.append(" " + newTag + "?", new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set the text in the text view.
            assetInfo.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        }

        // Yes dispatch: an asset without a tag plus an assigned tag links the new tag to the free
        // asset. A different tag relinks. The same tag, or no tag on the asset with an unassigned
        // tag, shows a snackbar. Every path then dismisses.
        btnYes.setOnClickListener(v -> {
            // This dispatch does not look at the role. A UserPlus user who saw the both-linked
            // message still gets linkTagIdWithFreeAsset here when isTagAssigned is true.
            if (assetItemObject.getTagId() == null && isTagAssigned) {
                Log.d("linkAssetLogger", "first case");
                listener.linkTagIdWithFreeAsset(newTag);
            } else if(assetItemObject.getTagId() != null && !assetItemObject.getTagId().toString().equals(newTag)){
                Log.d("linkAssetLogger", "second case");
                // The asset's current tag id is passed, not newTag, so the listener learns which
                // existing link is being replaced.
                listener.onAssetAlreadyAssignedClick(assetItemObject.getTagId().toString());
            } else {
                // The focused view of the host activity serves as the snackbar anchor.
                GlobalHelper.showSnackBar(getString(R.string.tag_id_exists),
                        getActivity().getCurrentFocus(), getActivity());
            }
            dismiss();
        });

        btnNo.setOnClickListener(v -> {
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
     * Callbacks fire before dismiss. onAssetAlreadyAssignedClick receives the asset's present tag
     * id, while linkTagIdWithFreeAsset receives the newly scanned tag.
     */
    public interface OnAssetAlreadyAssignedListener {
        void onAssetAlreadyAssignedClick(String tagId);
        void linkTagIdWithFreeAsset(String tagId);
    }
}
