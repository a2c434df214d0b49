package com.teldefen.blyottmobileapp.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.backgroundData.BackgroundFixedModel;

import java.util.ArrayList;

/**
 * Lists BackgroundFixedModel entries, and each row shows the tag id, hardware model and asset name
 * behind fixed English label prefixes. A tap on a row's cross icon passes that entry and its
 * position to the listener. The adapter never changes its own list, so any removal and refresh is
 * up to the listener.
 */
public class FixedTagsAdapter extends RecyclerView.Adapter<FixedTagsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor, and the row count follows its size.
     */
    ArrayList<BackgroundFixedModel> backgroundFixedModel;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(BackgroundFixedModel item, int position);
    }

    public FixedTagsAdapter(Context context, ArrayList<BackgroundFixedModel> backgroundFixedModel, ItemClickListener itemClickListener) {
        this.context = context;
        this.backgroundFixedModel = backgroundFixedModel;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public FixedTagsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fixed_tags_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FixedTagsAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return backgroundFixedModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTagId, tvHardwareModel, tvAssetName;
        ImageView ivCross;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTagId = itemView.findViewById(R.id.tvTagId);
            tvHardwareModel = itemView.findViewById(R.id.tvHardwareModel);
            tvAssetName = itemView.findViewById(R.id.tvAssetName);
            ivCross = itemView.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(v -> {
                // The position is read when the tap happens, so the reported entry matches the row
                // as it stands after any inserts or removals the adapter was told about.
                itemClickListener.onItemClick(backgroundFixedModel.get(getAdapterPosition()), getAdapterPosition());
            });
        }


        public void onBind(int position) {
            // Each label is a literal joined to the value; e.g. an id of A1 shows as "Tag Id :
            // A1".
            tvTagId.setText("Tag Id : " + backgroundFixedModel.get(position).getId());
            tvHardwareModel.setText("Hardware Model : " + backgroundFixedModel.get(position).getHardwareModel());
            tvAssetName.setText("Asset Name : " + backgroundFixedModel.get(position).getAssetName());

        }
    }
}
