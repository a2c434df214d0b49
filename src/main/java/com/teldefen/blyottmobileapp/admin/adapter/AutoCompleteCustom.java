/*
 * Backs a dropdown with its own copy of Item records loaded through setData, shows each one as a
 * name and code pair through the name_value_pair string and passes taps to a callback. getCount
 * and getItem read mlistData rather than the superclass storage, so the rows are whatever setData
 * last copied in. setData does not notify the view itself; the filter from getFilter hands back
 * that same list and then notifies, and that is how a new load becomes visible.
 */
package com.teldefen.blyottmobileapp.admin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteCustom extends ArrayAdapter<Item> implements Filterable {

    private Activity activity;
    private LayoutInflater mInflater = null;
    /**
     * Owned copy: setData clears and refills it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<Item> mlistData = new ArrayList<>();
    private I_AdaperItemSelectOption mCallback;

    public AutoCompleteCustom(Activity activity, I_AdaperItemSelectOption cb) {
        super(activity, 0);
        this.activity = activity;
        this.mCallback = cb;
        mInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<Item> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AutoCompleteAdapter.ViewHolder holder = new AutoCompleteAdapter.ViewHolder();
        // When getCount reports no entries, the progress layout replaces any recycled view.
        if (isEmpty()) {
            convertView = mInflater.inflate(R.layout.dropdown_item_progress, parent, false);
        }
        // Otherwise a row is inflated only if none is offered for reuse; the holder below is
        // rebuilt on every call rather than read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dropdown_item, parent, false);
        }
        holder.title = convertView.findViewById(R.id.text1);
        holder.root = convertView.findViewById(R.id.text1);
        holder.root.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onItemSelect(position, mlistData.get(position));
        });
        // The row text is the name_value_pair format with the item's name and then its code as the
        // two arguments.
        holder.title.setText(activity.getString(R.string.name_value_pair, mlistData.get(position).getName(), mlistData.get(position).getCode()));
        convertView.setTag(holder);

        return convertView;
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public Item getItem(int position) {
        return mlistData.get(position);
    }

    /**
     * Performs the same lookup as getItem and is a second public entry point to it.
     */
    public Item getObject(int position) {
        return mlistData.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new filter object is built on each call; like the one in AutoCompleteAdapter, it
        // ignores the constraint and passes the whole list through.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                result.values = mlistData;
                result.count = mlistData.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty list invalidates the dropdown; any entries trigger a redraw.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        };
    }

    public interface I_AdaperItemSelectOption {
        void onItemSelect(int position, Object obj);
    }
}
