/*
 * Shows each string of a spinner with one shared layout, for both the closed spinner and its
 * drop-down list, by sending both view callbacks to a single builder method. A static listener
 * slot of the nested callback type can be set by any caller and is shared by every instance of the
 * adapter.
 */
package com.teldefen.blyottmobileapp.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldefen.blyottmobileapp.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Indexed by position in getCustomView, so it must hold an entry for every position the
     * adapter reports, or the lookup throws.
     */
    private String objects[];
    static onItemClick onItemClick;
    Context context;

    public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.objects  = objects;
        this.context  = context;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }
    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    /**
     * Inflates a new view on each call and casts the layout root to TextView, so the
     * custom_spinner layout must have a TextView as its root or the cast throws
     * ClassCastException.
     */
    private View getCustomView(final int position, View convertView,
                               ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        final View mySpinner = inflater.inflate(R.layout.custom_spinner, parent, false);
        ((TextView) mySpinner).setText(objects[position]);
        return mySpinner;
    }

    /**
     * Static, so the most recent listener replaces any earlier one for all adapters at once.
     */
    public static void setCustomClickListener(onItemClick click) {
        onItemClick = click;
    }
    public interface onItemClick {
        void OnSpinnerItemClick(String item);
    }
}
