/*
 * Lets the user keep a list of at most ten favourite search strings, shown in a RecyclerView and
 * stored in the app's settings row. On view creation the list is loaded from
 * App.instance.roomDatabaseModel and handed to FavouritesItemAdapter. Adding through the favourite
 * icon, or deleting by clicking an item, changes favList, notifies the adapter at the changed
 * position, refreshes the empty-state text and writes the whole list back. The write goes to the
 * settings DAO on the disk executor: a default settings row is inserted when none is loaded, and
 * the existing one is updated otherwise. App is then asked to reload its settings.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.database.AppExecutors;
import com.teldefen.blyottmobileapp.data.database.SettingData;
import com.teldefen.blyottmobileapp.user.adapters.FavouritesItemAdapter;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import java.util.ArrayList;

public class FavouriteFragUser extends BaseFragment  {

    @BindView(R.id.rvFavourites)
    RecyclerView rvFavourites;

    @BindView(R.id.ivFavourite)
    ImageView ivFavourite;

    /**
     * Single list behind both the adapter and the stored favourites; every change to it is
     * followed by an adapter notify call, so the visible rows follow its indices.
     */
    private ArrayList<String> favList = new ArrayList<>();

    @BindView(R.id.etEnterFavourite)
    EditText etEnterFavourite;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites_frag_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
        clickListener(view);
        // Loading comes before the adapter is created so the adapter starts with the stored
        // entries; checkForNoDataInList runs inside the load, so tvNoData must already be bound.
        getListDataFromDB();
        setRecyclerViewAdapter();
    }

    /**
     * Here we fetch the data for favourite list from DB
     */
    private void getListDataFromDB() {
        // Without loaded settings favList is left as it is, empty on a fresh view, and the no-data
        // text shows.
        if(App.instance.roomDatabaseModel!=null) {
            ArrayList<String> dataList = App.instance.roomDatabaseModel.getFavouriteSearchesList();
            // Clearing first keeps a second load from appending copies of the stored entries.
            favList.clear();
            favList.addAll(dataList);
        }
        checkForNoDataInList();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The stored login flag picks the user or the admin toolbar; both get the same flags and
        // the favourites title.
        if ((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")) {
            GlobalHelper.toolbarActionsUser(getActivity(),true, true,
                    false, false, getString(R.string.favourite));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true,
                    false, false, getString(R.string.favourite));
        }
    }

    private void initialize(View view) {

    }

    /**
     * This will check If list is empty then it will only show no data
     */
    private void checkForNoDataInList() {
        if (favList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    private void setRecyclerViewAdapter() {
        rvFavourites.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports the clicked position, and deleteTheItem uses it directly as the
        // index into favList.
        FavouritesItemAdapter favouritesItemAdapter = new FavouritesItemAdapter(getContext(), favList,
                new FavouritesItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String favourite, int postion) {
                deleteTheItem(favourite, postion);
            }
        });
        rvFavourites.setAdapter(favouritesItemAdapter);
    }

    /**
     * The item is removed from the list before notifying the adapter, so the position matches. The
     * favourite argument is not used here.
     */
    private void deleteTheItem(String favourite, int postion) {
        favList.remove(postion);
        rvFavourites.getAdapter().notifyItemRemoved(postion);
        checkForNoDataInList();
        saveToDatabase();
    }

    private void clickListener(View view) {
        ivFavourite.setOnClickListener(v -> {
            // Input is trimmed, so "  Pump  " is stored as "Pump", and a field holding only spaces
            // counts as empty.
            String textEntered = etEnterFavourite.getText().toString().trim();
            if (!textEntered.isEmpty()) {
                // The cap is checked before adding: with nine entries one more is accepted and the
                // list reaches ten, and at ten the toast shows and nothing changes.
                if (favList.size()<10) {
                    // Duplicates are matched exactly after trimming, so "Pump" is rejected when
                    // "Pump" exists, but "pump" is added.
                    if (!favList.contains(textEntered)) {

                        //If the same input is not in the list yet, we insert it
                        favList.add(etEnterFavourite.getText().toString().trim());
                        // The new entry sits at the end, so its index is size minus one; when the
                        // list grows to four the adapter is told about position 3.
                        rvFavourites.getAdapter().notifyItemInserted(favList.size() - 1);
                        etEnterFavourite.setText("");
                        checkForNoDataInList();
                        hideKeyboard(etEnterFavourite.getContext());
                        saveToDatabase();
                    } else {
                        Toast.makeText(getContext(),getString(R.string.fav_already_exist),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(),getString(R.string.fav_cant_be_more_than_10),
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(),getString(R.string.please_enter_fav),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Here we save the favourite list that is entered in the DB
     */
    private void saveToDatabase() {

        // With no settings loaded, a row of default values holding this list is inserted on the
        // disk executor.
        if(App.instance.roomDatabaseModel==null) {

            //No settings stored yet, so we insert the default settings
            SettingData data = new SettingData(-120.0F,
                    500.0F,
                    "","",
                    Constants.Api.API_URL,false,
                    "Teldefen | BT-T1b",
                    Constants.LocatorType.Fixed.name(),"",
                    "Teldefen | BT-L0",new ArrayList<>(favList),
                    new ArrayList<>(), 0,
                    0, 0,
                    0,false, false,
                    false,false,false,
                    false ,false,false,
                    false,false,
                    30,
                    120,
                    80,
                    true, false);

            // The insert runs on the disk executor, so this method continues before the row is
            // written.
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().insert(data);

            });
        } else {
            //Settings already exist, so we only update the favourite list
            // A copy, so the write on the disk executor never reads the list this screen changes.
            ArrayList<String> passListSettings = new ArrayList<>(favList);

            //We add the list 
            App.instance.roomDatabaseModel.setFavouriteSearchesList(passListSettings);
            // The update writes the whole settings object held by App, with the favourites copy
            // set just above.
            AppExecutors.getInstance().diskIO().execute(() -> {
                App.instance.mDb.getSettingDao().update(App.instance.roomDatabaseModel);

            });
        }
        // The reload is requested as soon as the insert or update is queued on the disk executor.
        App.instance.retrieveDatabase();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
