/*
 * Shows a bottom sheet with a message and either a yes/no button pair or a single OK button. Which
 * pair appears depends on which listener the caller supplies. The static show helpers pick one of
 * the two constructors, set whether the sheet can be cancelled and hand it to the activity's
 * support fragment manager. onCreate then applies the sheet theme, and onCreateView fills the
 * message, hides the unused button group and wires the clicks. Every click calls the listener
 * first and only then dismisses the sheet.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

@SuppressLint("ValidFragment")
public class CustomOptionDialogue extends BottomSheetDialogFragment {

    /**
     * Each constructor sets exactly one of listener and listenerOk. Whichever one is non-null
     * decides the button group that onCreateView shows.
     */
    OnActionYesNo listener;
    OnOkAction listenerOk;
    Context context;
    /**
     * A null textYes, textNo or textOk leaves that button with the label from the layout.
     */
    String mainText,textNo,textYes,textOk;



    public static void showCustomDialogueYesNoAction(final OnActionYesNo listener, BaseActivity baseActivity, String mainText, String textYes,String textNo,boolean isCancelable) {
        final CustomOptionDialogue customOptionDialogue = new CustomOptionDialogue(listener,baseActivity,mainText,textYes,textNo);
        customOptionDialogue.setCancelable(isCancelable);
        // The sheet is shown with an empty tag, so it cannot later be found by tag through the
        // fragment manager.
        customOptionDialogue.show(baseActivity.getSupportFragmentManager(), "");
    }

    public static void showCustomDialogueOkAction(final OnOkAction listener, BaseActivity baseActivity, String mainText, String textOk,boolean isCancelable) {
        final CustomOptionDialogue customOptionDialogue = new CustomOptionDialogue(listener,baseActivity,mainText,textOk);
        customOptionDialogue.setCancelable(isCancelable);
        customOptionDialogue.show(baseActivity.getSupportFragmentManager(), "");
    }

    @SuppressLint("ValidFragment")
    public CustomOptionDialogue(final OnActionYesNo listener, Context context, String mainText,String textYes,String textNo)
    {
        this.listener = listener;
        this.context = context;
        this.mainText = mainText;
        this.textYes = textYes;
        this.textNo = textNo;
    }

    @SuppressLint("ValidFragment")
    public CustomOptionDialogue(final OnOkAction listener, Context context, String mainText, String textOk)
    {
        this.listenerOk = listener;
        this.context = context;
        this.mainText = mainText;
        this.textOk = textOk;
    }

    // The fragment manager recreates the sheet through this constructor after a rotation or a
    // process restore; it then has no listener and closes in onCreate.
    public CustomOptionDialogue()
    {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.create_asset_dialog, container, false);


        MaterialButton yes = view.findViewById(R.id.yes_createAsset);
        MaterialButton no = view.findViewById(R.id.no_createAsset);
        MaterialButton ok = view.findViewById(R.id.okButton);

        TextView textView = view.findViewById(R.id.assetInfo_create);
        textView.setText(mainText);
        textView.setGravity(Gravity.CENTER);

        // The yes/no group is visible only while listener is set, and the OK group only while
        // listenerOk is set, so a sheet shows one group at a time.
        view.findViewById(R.id.yes_no_container).setVisibility(listener!=null?View.VISIBLE:View.GONE);
        view.findViewById(R.id.okContainer).setVisibility(listenerOk!=null?View.VISIBLE:View.GONE);

        if(textYes!=null)
            yes.setText(textYes);
        if(textNo!=null)
            no.setText(textNo);
        if(textOk!=null)
            ok.setText(textOk);


        // The OK handler checks listenerOk itself; with no OK listener, a tap on OK neither calls
        // back nor dismisses.
        ok.setOnClickListener(view1 -> {
            if(listenerOk!=null) {
                listenerOk.onOkClick();
                dismiss();
            }
        });

        // Yes and No live in yes_no_container, which is gone unless listener is non-null, so these
        // handlers are reached only with a listener set.
        yes.setOnClickListener(view1 -> {
            listener.onYesClick();
            dismiss();
        });
        no.setOnClickListener(view1 -> {
            listener.onNoClick();
            dismiss();
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs here, before the dialog is built, so the sheet theme takes effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (listener == null && listenerOk == null) dismiss();
    }

    public interface OnActionYesNo
    {
        void onYesClick();
        void onNoClick();
    }

    public interface OnOkAction
    {
        void onOkClick();
    }
}
