/*
 * Shows a list of favourite names in one of two modes chosen by the selection flag. In selection
 * mode the cross icon is hidden and tapping a row reports that name and its position. Otherwise
 * only the cross icon reports a tap, and what follows is left to the listener. The flag is read
 * when each row holder is created, so it must be set before the list is first laid out.
 */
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

import java.util.ArrayList;

public class FavouritesItemAdapter extends RecyclerView.Adapter<FavouritesItemAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> favouriteList;
    private ItemClickListener itemClickListener;
    /**
     * Defaults to false, which is the cross-icon mode.
     */
    private boolean isSelecetion = false;

    public interface ItemClickListener {
        void onItemClick(String s, int position);

    }

    public FavouritesItemAdapter(Context context, ArrayList<String> favouriteList, ItemClickListener itemClickListener) {
        this.context = context;
        this.favouriteList = favouriteList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Affects only holders created after this call; rows already built keep their click wiring
     * until new holders replace them.
     */
    public void setIsSelction(boolean isSelecetion) {
        this.isSelecetion = isSelecetion;
    }

    public boolean isSelction() {
        return isSelecetion;
    }

    @NonNull
    @Override
    public FavouritesItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_favourites, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavouritesItemAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return favouriteList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivCross;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivCross = itemView.findViewById(R.id.ivCross);
            // Checked once here in the constructor, not in onBind, so a recycled holder keeps the
            // mode it was built with.
            if (isSelecetion) {
                ivCross.setVisibility(View.GONE);
                // In selection mode the tap target is the row's root view, and the callback
                // receives the name at the holder's current adapter position.
                itemView.getRootView().setOnClickListener(v -> {
                    itemClickListener.onItemClick(favouriteList.get(getAdapterPosition()), getAdapterPosition());
                });
            } else {
                ivCross.setOnClickListener(v -> {
                    // A second tap on a row already removed has no position (-1) and is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        itemClickListener.onItemClick(favouriteList.get(getAdapterPosition()), getAdapterPosition());
                });
            }
        }


        public void onBind(int position) {
            tvName.setText(favouriteList.get(position));
        }
    }

}
