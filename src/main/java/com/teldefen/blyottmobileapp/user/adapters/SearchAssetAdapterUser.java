/*
 * Shows global-search results as rows with name, code, a combined location, an optional extra
 * location line and a last-seen time with a coloured status dot. In each text row, the first
 * case-insensitive match of the current search text is shown in red. Callers set the search text
 * with setSearchText and swap the result list with filterList, which redraws every row. Tapping a
 * row passes the item at that row's position to the listener. The search text is read during every
 * bind, so it must be set before rows are bound: if it is null, the first try block swallows the
 * exception and the text fields keep what they showed before.
 */
package com.teldefen.blyottmobileapp.user.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.globalSearch.Item;
import com.teldefen.blyottmobileapp.util.Utils;

import java.util.List;

/**
 * An adapter that helps in showing the Search related data on the UI in a RecyclerView
 */
public class SearchAssetAdapterUser extends RecyclerView.Adapter<SearchAssetAdapterUser.ViewHolder> {

    /**
     * Shared by every row and compared in lower case, so "WARD" highlights "ward".
     */
    private String searchText;

    /**
     * An interface to click the item on RecyclerView
     */
    public interface OnSearchItemUser {
        void OnSearchItemClick(Item item);
    }

    Context cnxt;
    List<Item> searchAssetResponse;
    OnSearchItemUser listener;
    /**
     * When false, the extra location line is hidden for every row, even if the item has a value
     * for it.
     */
    boolean isShowMLLocationField;

    /**
     * Parameterized Constructor
     */
    public SearchAssetAdapterUser(Context cnxt, OnSearchItemUser listener, List<Item> searchAssetResponse, boolean isShowMLLocationField) {
        this.cnxt = cnxt;
        this.searchAssetResponse = searchAssetResponse;
        this.listener = listener;
        this.isShowMLLocationField = isShowMLLocationField;
    }

    /**
     * A method to set search text in the variable
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_asset_user, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Built from the location code plus a name, so code "A1" with name "Ward" gives "A1 -
            // Ward", a name alone gives "Ward", and neither gives an empty string.
            String location = "";

            holder.txt_bedNo_searchAssetUser.setText(setTextColorSpanable(searchText, "", searchAssetResponse.get(position).getName()));
            holder.txt_assetCode_searchAssetUser.setText(setTextColorSpanable(searchText, cnxt.getString(R.string.code) + " ", searchAssetResponse.get(position).getCode()));

            if (searchAssetResponse.get(position).getLocationCode() != null)
                location = searchAssetResponse.get(position).getLocationCode().toString();
            // The location name wins when it is present and non-empty; the fixed location name is
            // used only otherwise.
            if (searchAssetResponse.get(position).getLocationName() != null && !searchAssetResponse.get(position).getLocationName().toString().isEmpty()) {
                if (location.isEmpty()) {
                    location = searchAssetResponse.get(position).getLocationName().toString();
                } else {
                    location += " - " + searchAssetResponse.get(position).getLocationName().toString();
                }
            } else if (searchAssetResponse.get(position).getFixedLocationName() != null) {
                if (location.isEmpty()) {
                    location = searchAssetResponse.get(position).getFixedLocationName().toString();
                } else {
                    location += " - " + searchAssetResponse.get(position).getFixedLocationName().toString();
                }
            }

            // The extra line is set to GONE in the else branch so that a recycled holder does not
            // keep the previous item's line.
            if (isShowMLLocationField && searchAssetResponse.get(position).getMlLocation() != null && !searchAssetResponse.get(position).getMlLocation().isEmpty()) {
                holder.txt_ml_location_searchAssetUser.setVisibility(View.VISIBLE);
                holder.txt_ml_location_searchAssetUser.setText(setTextColorSpanable(searchText, cnxt.getString(R.string.ml_location_colon) + " ", searchAssetResponse.get(position).getMlLocation()));
            } else {
                holder.txt_ml_location_searchAssetUser.setVisibility(View.GONE);
            }

            // An empty location shows the unknown text with no highlighting.
            if (location.isEmpty())
                holder.txt_assetID_searchAssetUser.setText(cnxt.getString(R.string.location) + " " + cnxt.getString(R.string.unknown));
            else
                holder.txt_assetID_searchAssetUser.setText(setTextColorSpanable(searchText, cnxt.getString(R.string.location) + " ", location));
        } catch (Exception e) {
        }

        // Set outside the try blocks, so the row stays clickable even if binding its text throws;
        // position is the one passed to this bind, and filterList rebinds every row.
        holder.relSearcAssetAdpt.setOnClickListener(v -> {
            listener.OnSearchItemClick(searchAssetResponse.get(position));
        });

        try {
            // The dot shows minutes since last seen: 5 or fewer is green, 6 to 120 is yellow and
            // over 120 is red, so "45" gives yellow. Times not after 2017 get the grey dot and a
            // fixed text. If the minutes string is not numeric, the parse throws and the catch
            // leaves the dot and text as they were.
            if (searchAssetResponse.get(position).getTimeLastSeen() != null) {
                String lastSeen = cnxt.getString(R.string.asset_date_before_2017);
                if (Utils.isDateAfter2017(searchAssetResponse.get(position).getTimeLastSeen().toString())) {
                    lastSeen = Utils.getTime(searchAssetResponse.get(position).getTimeLastSeen());
                    String timeInMin = (Utils.getTimeAgo(searchAssetResponse.get(position).getTimeLastSeen()));
                    if (Integer.parseInt(timeInMin) <= 5) {
                        holder.img_dot.setImageDrawable(ContextCompat.getDrawable(cnxt, R.drawable.ic_green));
                    } else if (Integer.parseInt(timeInMin) > 5 && Integer.parseInt(timeInMin) <= 120) {
                        holder.img_dot.setImageDrawable(ContextCompat.getDrawable(cnxt, R.drawable.ic_yellow));
                    } else if (Integer.parseInt(timeInMin) > 120) {
                        holder.img_dot.setImageDrawable(ContextCompat.getDrawable(cnxt, R.drawable.ic_red));
                    }
                } else {
                    holder.img_dot.setImageDrawable(ContextCompat.getDrawable(cnxt, R.drawable.ic_gry));
                }
                // Html.fromHtml renders any markup inside the string resource.
                holder.txt_lastSeen_searchAssetUser.setText(Html.fromHtml(cnxt.getString(R.string.last_seen_c) + " " + lastSeen));
            } else {
                holder.txt_lastSeen_searchAssetUser.setText(Html.fromHtml(cnxt.getString(R.string.last_seen_c) + " " + cnxt.getString(R.string.never_seen)));
                holder.img_dot.setImageDrawable(ContextCompat.getDrawable(cnxt, R.drawable.ic_gry));
            }
        } catch (Exception e) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_assetCode_searchAssetUser, txt_lastSeen_searchAssetUser, txt_bedNo_searchAssetUser, txt_assetID_searchAssetUser, txt_ml_location_searchAssetUser;
        RelativeLayout relSearcAssetAdpt;
        ImageView img_dot;

        public ViewHolder(View view) {
            super(view);
            txt_assetCode_searchAssetUser = view.findViewById(R.id.txt_assetCode_searchAssetUser);
            txt_lastSeen_searchAssetUser = view.findViewById(R.id.txt_lastSeen_searchAssetUser);
            txt_bedNo_searchAssetUser = view.findViewById(R.id.txt_bedNo_searchAssetUser);
            txt_assetID_searchAssetUser = view.findViewById(R.id.txt_assetID_searchAssetUser);
            txt_ml_location_searchAssetUser = view.findViewById(R.id.txt_ml_location_searchAssetUser);
            relSearcAssetAdpt = view.findViewById(R.id.relSearcAssetAdpt);
            img_dot = view.findViewById(R.id.img_dot);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int size = 0;
        if (searchAssetResponse != null) {
            size = searchAssetResponse.size();
        }
        return size;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void filterList(List<Item> filterdNames) {
        this.searchAssetResponse = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * A method thats helps in highlighting the text when it matches the search text
     */
    public SpannableStringBuilder setTextColorSpanable(String searchText, String hintText, String actualText) {
        // Returns the unstyled hint followed by actualText, with its first case-insensitive match
        // of searchText coloured red. For search "ab", hint "Code: " and text "XAbY", the result
        // is "Code: XAbY" with "Ab" red. An empty search text matches at 0 and gives a zero-length
        // span, so nothing is coloured. Both branches return the same insert; only the span
        // differs.
        SpannableString ss = new SpannableString(actualText);
        SpannableStringBuilder stringBuilder = SpannableStringBuilder.valueOf(hintText);

        String text = actualText.toLowerCase();
        String searchedText = searchText.toLowerCase();

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        if (text.contains(searchedText)) {
            ss.setSpan(fcs, text.indexOf(searchedText), text.indexOf(searchedText) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserting at the hint's length appends the text after the prefix.
            return stringBuilder.insert(hintText.length(), ss);
        } else {
            return stringBuilder.insert(hintText.length(), ss);
        }
    }
}
