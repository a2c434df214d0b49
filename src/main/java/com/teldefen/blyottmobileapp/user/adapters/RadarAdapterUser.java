/*
 * Lists SearchItem results with asset name, tag id and a BLE count text, and colours a status dot
 * by how long ago each item was last seen. Utils.getTimeAgo turns the last-seen value into a
 * string, which is parsed as an integer and sorted into four colour bands. A tap on a row hands
 * that item's id to the listener. filterList swaps in a new list and redraws every row.
 */
package com.teldefen.blyottmobileapp.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadarAdapterUser extends RecyclerView.Adapter<RadarAdapterUser.ViewHolder> {


    /**
     * Starts empty but is replaced by the constructor and by filterList, and both keep the given
     * list by reference.
     */
    List<SearchItem> searchAssetResponse = new ArrayList<>();
    OnSearchItemUser listener;
    Context context;

    public interface OnSearchItemUser {
        public void OnSearchItemClick(String id);
    }

    public RadarAdapterUser(Context context, List<SearchItem> searchAssetResponse, OnSearchItemUser listener) {
        this.context = context;
        this.searchAssetResponse = searchAssetResponse;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radar_adpt_user, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bindItems(searchAssetResponse.get(position));
        // Any exception while getting or parsing the value skips the colouring, so the dot keeps
        // whatever drawable the recycled view already had, or the layout's default.
        try {
            String timeInMin = Utils.getTimeAgo(searchAssetResponse.get(position).getLastSeen());
            // The bands are: 5 or less is green, 6 to 120 is yellow, 121 to 49999 is red, and
            // 50000 or more is grey. For example, 30 and 120 give yellow, 121 gives red, and a
            // negative value gives green.
            if (Integer.parseInt(timeInMin) <= 5) {
                holder.imgDot_radarAdptUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green));
            } else if (Integer.parseInt(timeInMin) > 5 && Integer.parseInt(timeInMin) <= 120) {
                holder.imgDot_radarAdptUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow));
            } else if (Integer.parseInt(timeInMin) > 120 && Integer.parseInt(timeInMin) < 50000) {
                holder.imgDot_radarAdptUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.red));
            } else {
                holder.imgDot_radarAdptUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.grey));
            }
        }catch (Exception e){

        }
        // The click listener is set again on every bind, replacing the old one on a recycled row.
        // The id comes from the position passed to this bind.
        holder.relSearcAssetAdpt.setOnClickListener(view -> listener.OnSearchItemClick(searchAssetResponse.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        return searchAssetResponse.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relSearcAssetAdpt;
        ImageView imgDot_radarAdptUser;
        TextView asssetName, tagId, bleDeviceCount;


        ViewHolder(View itemView) {
            super(itemView);
            relSearcAssetAdpt = itemView.findViewById(R.id.relSearcAssetAdpt);
            imgDot_radarAdptUser = itemView.findViewById(R.id.imgDot_radarAdptUser);
            asssetName = itemView.findViewById(R.id.asssetName);
            tagId = itemView.findViewById(R.id.tagId);
            bleDeviceCount = itemView.findViewById(R.id.bleDeviceCount);
        }

        private void bindItems(SearchItem item) {
            asssetName.setText(item.getAssetName());
            tagId.setText(item.getId());
            bleDeviceCount.setText(item.getBleCountDisplay());
        }
    }


    /**
     * Replaces the whole list rather than comparing old and new items, so every visible row is
     * rebound. The caller's list becomes the adapter's backing list.
     */
    public void filterList(List<SearchItem> filteredList) {
        this.searchAssetResponse = filteredList;
        notifyDataSetChanged();
    }


}
