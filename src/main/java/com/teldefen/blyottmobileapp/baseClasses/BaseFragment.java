/*
 * Shared base for fragments: it implements the MVPView callbacks, shows errors to the user,
 * handles the soft keyboard and builds search request bodies. The progress callbacks and onError
 * check that the fragment is still attached before touching the activity. onFailure reaches
 * onError only when a network is present, and onError drops the unauthorised message before
 * choosing a snackbar, toast or alert by error type. The search builders wrap single query values
 * into one-element filter lists for the request models.
 */
package com.teldefen.blyottmobileapp.baseClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.data.model.globalSearch.GlobalSearchRequest;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.Filter;
import com.teldefen.blyottmobileapp.data.model.searchTag.request.SearchTagRequest;
import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.GlobalHelper;
import com.teldefen.blyottmobileapp.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment implements MVPView {

    /**
     * Host activity captured in onCreate, so it is null before onCreate runs.
     */
    public Context mCnxt;
    LoginPresenterImp loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCnxt = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.base_fragment, container, false);
    }

    @Override
    public void showProgress() {
        // The fragment may already be detached when a request finishes, so the progress call is
        // skipped then.
        if (getActivity() != null)
            GlobalHelper.showProgress(getActivity());
    }

    @Override
    public void hideProgress() {
        GlobalHelper.hideProgress();
    }

    /**
     * No-op default; subclasses override it to handle results, telling them apart by clsName.
     */
    @Override
    public void onSuccess(Object object, Class clsName) {

    }

    @Override
    public void onError(String message, Constants.ErrorType type, Class clsName) {

        // Unauthorised errors are not shown to the user
        if (message.equals(App.getApplicationCnxt().getString(R.string.unauthorised))){
            return;
        }


        if (getActivity() != null)
            switch (type) {

                // Both types share one branch: a snackbar needs a view to anchor on, so it uses
                // the focused view and falls back to a toast when nothing has focus.
                case VALIDATION:
                case API:
                    if (getActivity().getCurrentFocus() != null)
                        GlobalHelper.showSnackBar(message, getActivity().getCurrentFocus(), getActivity());
                    else
                        GlobalHelper.showToast(message, getActivity());
                    break;
                case OTHER:
                    // OTHER errors get a titled alert dialog, with no button handlers passed.
                    GlobalHelper.showAlertDialog("Error", message, getActivity(), null, null);
                    break;
                // Any other error type shows nothing.
                default:
                    break;
            }
    }

    @Override
    public void onFailure(String message, Constants.ErrorType type) {
        // With no network nothing is shown; clsName is passed as null, so overriding onError
        // methods must accept a null class.
        if(App.getApplicationCnxt().checkIfHasNetwork()){
            onError(message,type,null);

        }

    }

    @Override
    public void OnTokenRefresh(String newToken) {
    }


    /**
     * Removes the given fragment and also pops the top back stack entry; both are queued and run
     * later, not before this method returns.
     */
    public void removeFrag(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commit();
        fm.popBackStack();
    }

    /**
     * Surrounding whitespace is dropped, so "  abc " gives "abc".
     */
    public String getTextFromView(EditText view) {
        return view.getText().toString().trim();
    }

    /**
     * Focus is requested first so the soft input attaches to this field.
     */
    public void showKeyboard(EditText editText) {
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void showKeyboard(EditText editText , Context context) {
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);

        // Unlike the overload above, this toggles, so if the keyboard is already open the call
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * The context must be an Activity because it is cast to one; when nothing has focus a
     * throwaway View stands in so getWindowToken is not called on null.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public Bundle getBundleInstance() {
        return new Bundle();
    }

    /**
     * Returns the same bundle so calls can be chained.
     */
    public Bundle putBundle(Bundle bundle, String key, String value) {
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The key serves as both sort field and filter field; for example ("door", "name") gives
     * sortBy "name" and one filter name -> ["door"].
     */
    public SearchTagRequest getSearchTag(String query, String key) {
        SearchTagRequest searchTagRequest = new SearchTagRequest();
        searchTagRequest.setSortBy(key);
        List<String> nList = new ArrayList<>();
        nList.add(query);
        Filter filter = new Filter();
        filter.setFilterBy(key);
        filter.setFilterContent(nList);
        List<Filter> search = new ArrayList<>();
        search.add(filter);
        searchTagRequest.setFilters(search);
        Log.i("listingIsHere", search.get(0).getFilterBy().toString());
        return searchTagRequest;
    }


    public SearchTagRequest getSearchTagForLocation(String query1, String query2, String key, String key2) {
        SearchTagRequest searchTagRequest = new SearchTagRequest();
        // Sorts by key, falling back to key2 when key is null.
        searchTagRequest.setSortBy(key != null ? key : key2);
        List<Filter> search = new ArrayList<>();
        List<String> nList = new ArrayList<>();
        nList.add(query1);
        List<String> nList2 = new ArrayList<>();
        nList2.add(query2);

        if (key != null) {
            Filter filter = new Filter();
            filter.setFilterBy(key);
            filter.setFilterContent(nList);
            search.add(filter);
        }
        // The second filter depends on query2, not key2; for example key null, key2 "floor",
        // query2 "3" gives sortBy "floor" and a single filter floor -> ["3"].
        if (query2 != null) {
            Filter filter = new Filter();
            filter.setFilterBy(key2);
            filter.setFilterContent(nList2);
            search.add(filter);
        }
        searchTagRequest.setFilters(search);
        return searchTagRequest;
    }

    public GlobalSearchRequest getGlobalSearchTag(String query, String refId) {
        GlobalSearchRequest searchTagRequest = new GlobalSearchRequest();
        // Only the free-text query is set; the request carries no filters.
        searchTagRequest.setGlobalSearch(query);

        return searchTagRequest;
    }

    public GlobalSearchRequest getGlobalSearchTagByType(String query, String key, String refId) {
        GlobalSearchRequest searchTagRequest = new GlobalSearchRequest();
        searchTagRequest.setGlobalSearch(query);
        List<String> nList = new ArrayList<>();
        // The filter content is refId, while query stays the free-text search.
        nList.add(refId);
        com.teldefen.blyottmobileapp.data.model.globalSearch.Filter filter = new com.teldefen.blyottmobileapp.data.model.globalSearch.Filter();
        filter.setFilterBy(key);
        filter.setFilterContent(nList);
        List<com.teldefen.blyottmobileapp.data.model.globalSearch.Filter> search = new ArrayList<>();
        search.add(filter);
        searchTagRequest.setFilters(search);
        return searchTagRequest;
    }


    private void logout() {
        SharedPrefUtils.Logout(App.getApplicationCnxt());
        Intent intent = new Intent(App.getApplicationCnxt(), Login.class);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task, so Back cannot
        // return to the signed-in screens.
        requireActivity().finishAffinity();
    }

}
