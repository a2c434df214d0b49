/*
 * Shows the fixed tags kept as a JSON list in shared preferences under "first_background_data",
 * and lets the user delete them or fetch a new set. On view creation the stored JSON is parsed
 * with Gson into backgroundFixedModel and bound to FixedTagsAdapter. A delete removes the entry at
 * the clicked position and writes the whole list back under the same key. The update action asks
 * HomeUserPresenter to run a tag search, and onSuccess rebuilds the list from the search response
 * and stores it, replacing what was saved.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.BaseFragment;
import com.teldefen.blyottmobileapp.data.model.backgroundData.BackgroundFixedModel;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchAssetResponse;
import com.teldefen.blyottmobileapp.data.model.searchTag.response.SearchItem;
import com.teldefen.blyottmobileapp.user.adapters.FixedTagsAdapter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenter;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentFixedTags extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rvFixedTags)
    RecyclerView rvFixedTags;

    @BindView(R.id.tvUpdateTags)
    TextView tvUpdateTags;
    private FixedTagsAdapter fixedTagsAdapter;
    /**
     * List shared by the adapter and the stored JSON; it becomes null when parsing finds no saved
     * data, which is why onViewCreated and onSuccess test it.
     */
    private ArrayList<BackgroundFixedModel> backgroundFixedModel= new ArrayList<>();
    HomeUserPresenter presenterImp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_tags, container, false);
        ButterKnife.bind(this, view);
        initialize();
        clickListener(view);
        return view;
    }

    /**
     * First we retrive the value of fixed tags from the shared preferences
     */
    private void getSavedFixedTags() {
        // The same key is written by saveToDatabase and onSuccess, so this read sees the last
        // deleted or fetched state.
        String getdata = (String) SharedPrefUtils.getData(requireContext(), "first_background_data", "string");
        Gson gson= new Gson();
        Type listType = new TypeToken<ArrayList<BackgroundFixedModel>>() {}.getType();
        // Gson replaces the initial empty list with a newly parsed one; a null string parses to
        // null.
        backgroundFixedModel  = gson.fromJson(getdata,listType);

    }
    private void initialize() {
        presenterImp = new HomeUserPresenterImp(this);
    }

    private void clickListener(View view) {
        tvUpdateTags.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSavedFixedTags();

        // With nothing stored, no adapter is created and the list stays unset until a search
        // succeeds.
        if(backgroundFixedModel!=null) {
            setRecyclerView();
        }
    }

    private void setRecyclerView() {

        rvFixedTags.setLayoutManager(new LinearLayoutManager(getContext()));
        fixedTagsAdapter=new FixedTagsAdapter(getContext(),
                backgroundFixedModel,
                new FixedTagsAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(BackgroundFixedModel item, int postion) {
                        deleteTheItem(item, postion);
                    }
                });
        rvFixedTags.setAdapter(fixedTagsAdapter);
    }

    private void deleteTheItem(BackgroundFixedModel item, int postion) {
        // The entry is removed before the adapter is notified so that the position matches the
        // list; the item argument is not used.
        backgroundFixedModel.remove(postion);
        rvFixedTags.getAdapter().notifyItemRemoved(postion);
        saveToDatabase();
    }

    private void saveToDatabase() {
        Gson gson = new Gson();
        String jsonString = gson.toJson(backgroundFixedModel);
        SharedPrefUtils.saveData(requireContext(), "first_background_data", jsonString);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvUpdateTags: {
                rvFixedTags.setAdapter(fixedTagsAdapter);
                // The presenter was given this fragment in initialize; the search is built with
                // getSearchTag and the tag type constant.
                presenterImp.saveTags(getSearchTag("2",Constants.TAG_TYPE),
                        true);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if ((Boolean)SharedPrefUtils.getData(getActivity(),"is_user_login","boolean")) {
            GlobalHelper.toolbarActionsUser(getActivity(),true, true,
                    false, false, getString(R.string.fix_tags));
        } else {
            GlobalHelper.toolbarActionsAdmin(getActivity(), true, true,
                    false, false, getString(R.string.fix_tags));
        }
    }

    @Override
    public void onSuccess(Object myObject, Class myClass) {
        try {
            Log.i("resPonseDataIs", myObject.toString());
            Gson gson = new Gson();
            // The response is turned into JSON and parsed back as SearchAssetResponse, so any
            // object with the same JSON shape is accepted.
            String jsonString = gson.toJson(myObject);

            //Parse the search response
            SearchAssetResponse assetDetailsResponse = new Gson().fromJson(jsonString, SearchAssetResponse.class);
            Log.i("assetDetailsResponseIs", assetDetailsResponse.toString());

            // An empty item list leaves the shown and stored tags unchanged.
            if (assetDetailsResponse.getItems().size() > 0) {

                if (backgroundFixedModel != null) {
                    backgroundFixedModel.clear();
                } else {
                    backgroundFixedModel = new ArrayList<>();
                }
                // A new adapter is created over the cleared list before items are added, and
                // notifyDataSetChanged below redraws it once the loop ends.
                setRecyclerView();
                for (int i = 0; i < assetDetailsResponse.getItems().size(); i++) {

                    //Only items with an asset name are kept
                    if(assetDetailsResponse.getItems().get(i).getAssetName()!=null) {

                        // Each kept item copies only the id, hardware model and asset name; five
                        // results of which two lack a name store three tags.
                        BackgroundFixedModel model = new BackgroundFixedModel();
                        model.setId(assetDetailsResponse.getItems().get(i).getId());
                        model.setHardwareModel(assetDetailsResponse.getItems().get(i).getHardwareModel());
                        model.setAssetName(assetDetailsResponse.getItems().get(i).getAssetName());
                        backgroundFixedModel.add(model);
                    }
                }
                fixedTagsAdapter.notifyDataSetChanged();

                //Save the fixed tags to the shared preferences
                SharedPrefUtils.saveData(requireContext(), "first_background_data", gson.toJson(backgroundFixedModel));
            }

        } catch (Exception e) {
            // Any failure, such as a missing item list, is only printed, and the list keeps
            // whatever the loop had added up to that point.
            e.printStackTrace();
        }
    }
}
