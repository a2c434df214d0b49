/*
 * Lists CustomField entries as label and value rows, with the field's name as the label. The value
 * view shows the field's value, or the unknown string resource when there is no value. Rows are
 * read-only, and nothing here reacts to taps.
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
import com.teldefen.blyottmobileapp.data.model.globalSearch.CustomField;

import java.util.ArrayList;

public class CustomFieldAdapter extends RecyclerView.Adapter<CustomFieldAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty list set here is replaced by the constructor's argument, which is kept by
     * reference.
     */
    ArrayList<CustomField> customFields = new ArrayList<>();


    public CustomFieldAdapter(Context context, ArrayList<CustomField> customFields) {
        this.context = context;
        this.customFields = customFields;

    }

    @NonNull
    @Override
    public CustomFieldAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_custom_field, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return customFields.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFieldLabel, tvFieldValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFieldLabel = itemView.findViewById(R.id.tvFieldLabel);
            tvFieldValue = itemView.findViewById(R.id.tvFieldValue);
        }

        public void onBind(int position) {
            tvFieldLabel.setText(customFields.get(position).getName());
            // A null or empty value, e.g. "", falls back to R.string.unknown so the value view is
            // never blank. Any other string, even " ", is shown as it is.
            if (customFields.get(position).getValue() != null && !customFields.get(position).getValue().isEmpty()) {
                tvFieldValue.setText(customFields.get(position).getValue());
            } else {
                tvFieldValue.setText(context.getString(R.string.unknown));
            }
        }
    }
}
