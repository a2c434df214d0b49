/*
 * Feeds a dropdown from a list of Item that the caller owns, shows each item's code in a recycled
 * row and reports a tap on a row to the caller's callback. Count, item lookups and row content all
 * read mItems directly, so the adapter shows whatever that list holds when it is next notified.
 * Its filter ignores the typed text: it returns the whole list and then triggers a refresh, so
 * every item stays listed whatever the user types.
 */
package com.teldefen.blyottmobileapp.admin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.locationModel.Item;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<Item> {
    private Activity activity;
    private ArrayList<Item> mItems;
    private LayoutInflater mInflater = null;
    private I_AdaperItemSelectOption mCallback;
    /**
     * One filter instance is shared, so each call to getFilter returns the same object.
     */
    private ListFilter listFilter = new ListFilter();
    private List<String> dataList;

    public AutoCompleteAdapter(Activity activity, ArrayList<Item> mItems, I_AdaperItemSelectOption cb) {
        super(activity, 0, mItems);
        this.activity = activity;
        this.mCallback = cb;
        this.mItems = mItems;
        this.mInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no view to recycle, and its holder is stored as the
        // tag so later binds skip the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dropdown_item, parent, false);
            holder.title = convertView.findViewById(R.id.text1);
            // title and root point at the same text view, so the click listener sits on the text
            // itself.
            holder.root = convertView.findViewById(R.id.text1);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every bind, not only on inflation, so that a recycled row reports
        // its current position rather than the one it was first built for.
        holder.root.setOnClickListener(v -> {
            if (mCallback != null) mCallback.onItemSelect(position, mItems.get(position));
        });
        holder.title.setText(mItems.get(position).getCode());
        return convertView;
    }

    public static class ViewHolder {
        public TextView title;
        public View root;
    }

    public interface I_AdaperItemSelectOption {
        void onItemSelect(int position, Object obj);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int i) {
        return mItems.get(i);
    }

    public class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // The constraint is never read: with 5 items, typing "ab" still yields count 5 and the
            // same list.
            result.values = mItems;
            result.count = mItems.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of zero, meaning an empty list, invalidates the dropdown instead of
            // redrawing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    @Override
    public Filter getFilter() {
        return listFilter;
    }
}
