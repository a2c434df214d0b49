/*
 * Shows a bottom sheet that lists activity legend rows in a vertical RecyclerView and closes when
 * its cross area is tapped. onCreate applies the app's bottom sheet theme. onCreateView inflates
 * the layout, attaches a LinearLayoutManager and an ActivityLegendAdapter built with the host
 * activity, and wires the close tap to dismiss.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ActivityLegendDialog extends BottomSheetDialogFragment {

    private ActivityLegendAdapter activityLegendAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_legend_dialog, container, false);

        RelativeLayout relCrossActivityLegend = view.findViewById(R.id.relCrossActivityLegend);
        RecyclerView recyclerViewActivityLegend = view.findViewById(R.id.recyclerviewActivityLegend);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The row click callback is empty, so tapping a legend row does nothing. The adapter is
        // stored in a field but is only used here.
        activityLegendAdapter = new ActivityLegendAdapter(getActivity(), adapterPosition -> {

        });

        // Setting the layout manager before the adapter gives the list its vertical linear
        // arrangement from its first layout pass.
        recyclerViewActivityLegend.setLayoutManager(linearLayoutManager);
        recyclerViewActivityLegend.setAdapter(activityLegendAdapter);

        relCrossActivityLegend.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, or the
        // AppBottomSheetDialogTheme would not reach the sheet.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

}
