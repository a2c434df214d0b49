/*
 * Shows each ActiveCustomField as a row with its name and an on/off icon, and a tap on the name
 * flips that field's status. The tap changes the object in the list given to the constructor and
 * rebinds just that row. It then writes the whole list as JSON through SharedPrefUtils under the
 * key "customFieldToken", so the stored list follows every tap.
 */
package com.teldefen.blyottmobileapp.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.settings.ActiveCustomField;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AssetSettingAdapter extends RecyclerView.Adapter<AssetSettingAdapter.ViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Held by reference, not copied, so toggles made here change the caller's ActiveCustomField
     * objects, and the row count follows this list's size.
     */
    ArrayList<ActiveCustomField> activeCustomList;

    public interface ItemClickListener {
        void onItemClick(ActiveCustomField item, int position);

    }

    public AssetSettingAdapter(Context context, ArrayList<ActiveCustomField> activeCustomList, ItemClickListener itemClickListener) {
        this.context = context;
        this.activeCustomList = activeCustomList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AssetSettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_asset_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AssetSettingAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return activeCustomList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFieldName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFieldName = itemView.findViewById(R.id.tvFieldName);
            tvFieldName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the row's current place in the list.
                    int position = getAdapterPosition();
                  if (activeCustomList.get(position).isStatus())
                      activeCustomList.get(position).setStatus(false);
                  else  activeCustomList.get(position).setStatus(true);
                    // Rebinds only this row so that onBind swaps the settings_on or settings_off
                    // icon to match the new status.
                    notifyItemChanged(position);
                    // Serialises the full list, not just the changed field, so each save replaces
                    // the whole stored list with the current state of every field.
                    SharedPrefUtils.saveData(context, "customFieldToken", new Gson().toJson(activeCustomList));

                }
            });
        }

        public void onBind(int position) {
            tvFieldName.setText(activeCustomList.get(position).getName());
            // A status of true puts settings_on at the end edge of the text; false puts
            // settings_off there.
            if (activeCustomList.get(position).isStatus()) {
                tvFieldName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_on, 0);
            } else {
                tvFieldName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.settings_off, 0);
            }
        }
    }
}
