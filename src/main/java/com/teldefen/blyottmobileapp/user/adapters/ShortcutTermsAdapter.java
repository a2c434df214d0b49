/*
 * Shows shortcut tags as chips whose look follows each ShortcutData's selected flag. Tapping a
 * chip toggles that flag. When the tap selects a chip and an earlier, different chip was tapped,
 * the earlier one is cleared. The listener then gets the tapped item, and the rows that changed
 * are redrawn. previousPosition is shared between taps and tracks only chips tapped through this
 * adapter.
 */
package com.teldefen.blyottmobileapp.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.shortcut.ShortcutData;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that helps in showing the shortcut tags on the UI in a RecyclerView
 */
public class ShortcutTermsAdapter extends RecyclerView.Adapter<ShortcutTermsAdapter.ViewHolder> {

    private List<ShortcutData> shortcutTermsList = new ArrayList<>();
    private OnItemClickListener listener;
    private Context context;
    /**
     * -1 until the first tap, so an item already selected in the given list is not cleared when
     * another chip is selected.
     */
    private int previousPosition = -1;

    /**
     * An interface to click the item on RecyclerView
     */
    public interface OnItemClickListener {
        void onItemClick(ShortcutData item);
    }

    /**
     * Parameterized Constructor
     */
    public ShortcutTermsAdapter(Context context, List<ShortcutData> shortcutTermsList, OnItemClickListener listener) {
        this.context = context;
        // Kept by reference: selection flags are written into these items, so the caller's list
        // sees them.
        this.shortcutTermsList  = shortcutTermsList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_shortcuts,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(shortcutTermsList.get(position));
    }

    @Override
    public int getItemCount() {
        return shortcutTermsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llParent = itemView.findViewById(R.id.llParent);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder being rebound or removed has no position (-1); its tap is ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    // Tapping 2 and then 5 selects 5, clears 2 and stores 5. Tapping 5 again
                    // deselects it, and previousPosition stays 5.
                    if (shortcutTermsList.get(position).getSelected()) {
                        shortcutTermsList.get(position).setSelected(false);
                    } else {
                        shortcutTermsList.get(position).setSelected(true);
                        if(previousPosition != -1 && previousPosition != position){
                            shortcutTermsList.get(previousPosition).setSelected(false);
                            notifyItemChanged(previousPosition);
                        }
                    }
                    // Called after the toggle, so getSelected on the item tells whether this tap
                    // selected it or deselected it.
                    listener.onItemClick(shortcutTermsList.get(position));
                    notifyItemChanged(position);
                    previousPosition = position;
                }
            });
        }

        public void onBind(ShortcutData shortcutData) {
            tvName.setText(shortcutData.getName());
            // Both branches set the background and the text colour because holders are reused for
            // other items.
            if(shortcutData.getSelected()){
                llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_search_shortcut_selected_bg));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.titleWhiteColor));
            } else {
                llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_search_shortcuts));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.chipTextColor));
            }
        }
    }
}
