/*
 * Fills a RecyclerView with fixed legend rows, each built from the same index of two parallel
 * arrays: a dot drawable and its label. Rows are inflated from one layout and bound by position. A
 * tap on any row reports that row's adapter position to the listener given at construction.
 */
package com.teldefen.blyottmobileapp.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;

/**
 * Lists what each dot colour of the radar asset list means: how long ago the tag was last seen,
 * in the bands RadarAdapterUser colours by.
 */
public class ActivityLegendAdapter extends RecyclerView.Adapter<ActivityLegendAdapter.ViewHolder> {

    /**
     * Must stay in step with LABELS, because index i of each array makes row i; a shorter DOTS
     * array would throw when the last rows bind.
     */
    private static final int[] DOTS = {R.drawable.green, R.drawable.yellow, R.drawable.red, R.drawable.grey};
    private static final String[] LABELS = {
            "Seen in the last 5 minutes",
            "Seen 5 minutes to 2 hours ago",
            "Seen more than 2 hours ago",
            "Not seen for about 35 days or more"};

    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }

    public ActivityLegendAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_activity_legend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imgDot_activityLegend.setImageDrawable(ContextCompat.getDrawable(context, DOTS[position]));
        holder.txt_activityLegend.setText(LABELS[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from LABELS alone, which is why the two arrays must keep equal
        // lengths.
        return LABELS.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDot_activityLegend;
        TextView txt_activityLegend;

        ViewHolder(View itemView) {
            super(itemView);
            imgDot_activityLegend = itemView.findViewById(R.id.imgDot_activityLegend);
            txt_activityLegend = itemView.findViewById(R.id.txt_activityLegend);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the list is being
            // re-laid out, so the listener can receive -1.
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
