/*
 * Shows a searchable list of institutes fetched from the server, sorted by name, and hands the
 * chosen one back to the caller. onCreate reads the "context" extra and init starts the request.
 * The callback turns the response body into InstituteList objects, keeps them in instituteLists
 * and renders them through setAdapter; the search listener renders filtered copies of that list
 * through the same method. A row tap goes through the adapter's click listener to onSelect, which
 * this activity implements itself. There the "context" value decides whether the choice is saved
 * to preferences or passed to the app-wide selected-institute callback, and the screen then
 * finishes.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.adapters.InstituteListAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.InterfaceInstituteList;
import com.pelrerex.materialSearch.MaterialSearchView;
import com.pelrerex.models.InstituteList;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.wrapper.RestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as its own InterfaceInstituteList and refresh listener, so row selection and
 * pull-to-refresh both come back into this class.
 */
public class InstituteListActivity extends AppCompatActivity implements InterfaceInstituteList, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = InstituteListActivity.class.getSimpleName();
    /**
     * Filled from the caller's "context" extra; onSelect compares it case-insensitively with
     * "home_fragment" to choose where the selection goes.
     */
    private String context;
    Activity activity;
    MenuItem action_search;
    /**
     * Target that row taps call; init points it at this activity, and while it is null a tap does
     * nothing.
     */
    private InterfaceInstituteList interfaceInstituteList;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_name) CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_institute_list) RecyclerView rvInstituteList;
    @BindView(R.id.search_view) MaterialSearchView search_view;
    @BindView(R.id.tv_no_data) CustomTextView tv_no_data;
    /**
     * Unfiltered result of the last fetch, replaced by a new list on every response shown; search
     * filters read from it and fall back to it when the query is empty or search closes. Empty
     * until a fetch returns, so a search before that finds nothing.
     */
    private ArrayList<InstituteList> instituteLists = new ArrayList<>();
    MenuItem action_settings;
    private InstituteListAdapter instituteListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_list);
        ButterKnife.bind(this);
        activity = this;

        // ButterKnife.bind must come first because each of these steps touches bound views;
        // getData runs before init so context is set before any selection can arrive.
        setupToolbar();
        getData();
        setText();
        init();
        materialSearch();
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getData() {
        context = getIntent().getStringExtra("context");
    }

    private void setText() {
        tv_toolbar_name.setText("Select Institute");
    }

    private void init() {
        setInterfaceInstituteList(this);
        // Every opening of the screen writes these two flags as the strings "false" and "true".
        App.getAppPreference().saveString("receipt_feedback","false");
        App.getAppPreference().saveString("is_highlighted","true");
        rvInstituteList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that item changes never resize the view itself, so it can skip
        // relayout of the container.
        rvInstituteList.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Offline, no request is made and only an alert is shown; a later pull-to-refresh calls
        // getResponse with no connectivity check.
        if (Utils.checkInternetConnection(activity))
            getResponse();
        else
            Utils.showAlert(activity, "The internet seems unhealthy! check connections");
    }

    private void materialSearch() {
        search_view.setOnSearchViewListener(new MaterialSearchView.SearchViewListener()
        {
            @Override
            public void onSearchViewShown() {
                Log.i(TAG, "onSearchViewShown: " );
            }

            @Override
            public void onSearchViewClosed() {
                // Closing search always restores the full list, whatever query was showing.
                setAdapter(instituteLists);
            }
        });

        search_view.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String str)
            {
                Log.i(TAG, "onQueryTextSubmit: " );
                // Returning false leaves submit to the search view's default handling; filtering
                // is done on each text change instead.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // This local list shadows the field, so the full list must be reached as
                // InstituteListActivity.this.instituteLists.
                ArrayList<InstituteList> instituteLists = new ArrayList<>();
                if(newText != null && !newText.isEmpty()){
                    instituteLists.clear();
                    for(InstituteList list : InstituteListActivity.this.instituteLists)
                    {
                        // Case-insensitive substring match: both sides are lowercased, so the
                        // query "uni" matches "State University".
                        if(list.getName().toLowerCase().contains(newText.toLowerCase())){
                            InstituteList match = new InstituteList(list.get_id(),list.getName(),list.getQac(),list.getLogo());
                            instituteLists.add(match);
                        }
                    }
                    // Filtering builds a fresh list, so the sort inside setAdapter reorders only
                    // that list and not the full one.
                    setAdapter(instituteLists);
                }else{
                    // A null or empty query shows the full list again.
                    setAdapter(InstituteListActivity.this.instituteLists);
                }
                return true;
            }
        });
    }

    private void getResponse() {
        // Both the progress dialog and the refresh spinner are cleared in each callback branch, so
        // neither stays visible after success or failure.
        Utils.showProgressDilaog(activity);
        App.getApiHelper().getRestApiService(false).getEntityList().enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                Utils.dismissProgressDilaog();
                swipeRefreshLayout.setRefreshing(false);
                // The raw response body, not the typed map argument, is what gets parsed.
                getJsonResponse(response.body());
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // On failure the list already on screen stays as it is and nothing is shown to the
                // user.
                Utils.dismissProgressDilaog();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getJsonResponse(Object body) {
        // Built apart from the field, which takes it only once it is shown; on an error the list
        // shown and the one search reads stay the last good one.
        ArrayList<InstituteList> instituteLists = new ArrayList<>();
        try {
            // Converts the body to JSON text with Gson so org.json can read its "data" array; any
            // parse error is caught below, where the user is told.
            String jsonInString = new Gson().toJson(body);
            JSONObject jsonObject = new JSONObject(jsonInString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Each array entry becomes one InstituteList built from its "_id", "name", "qac" and
            // "logo" strings; a field the entry lacks stays null.
            for (int i=0;i<jsonArray.length();i++){
                String _id = null,name = null,qac = null,logo = null;
                JSONObject jobj = jsonArray.getJSONObject(i);
                if (jobj.has("_id")) _id = jobj.getString("_id");
                if (jobj.has("name")) name = jobj.getString("name");
                if (jobj.has("qac")) qac = jobj.getString("qac");
                if (jobj.has("logo")) logo = jobj.getString("logo");
                InstituteList obj = new InstituteList(_id,name,qac,logo);
                instituteLists.add(obj);
            }
            setAdapter(instituteLists);
            this.instituteLists = instituteLists;
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showAlert(activity, "Internal server error. Please try after some time.");
        }
    }

    private void setAdapter(ArrayList<InstituteList> instituteLists) {
        // An empty list hides the RecyclerView and shows the no-data text, and the adapter set by
        // the previous call stays attached.
        if (instituteLists.size() == 0){
            rvInstituteList.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }else{
            rvInstituteList.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            // Sorts the given list in place by name, ignoring case, so "beta", "Alpha" becomes
            // "Alpha", "beta"; when the full list is passed, the field itself is reordered.
            Collections.sort(instituteLists, new Comparator<InstituteList>() {
                public int compare(InstituteList obj1, InstituteList obj2) {
                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                }
            });

            // A new adapter is built on every call, so each keystroke replaces the adapter instead
            // of updating it.
            instituteListAdapter = new InstituteListAdapter(activity,instituteLists,new InstituteListAdapter.OnClickJobListener() {
                @Override
                public void onClickJob(int position, int id, InstituteList data) {
                    switch (id){
                        // Only taps on the row background view select the institute; other view
                        // ids reported by the adapter are ignored.
                        case R.id.liner_bg:
                            if (interfaceInstituteList != null)
                                interfaceInstituteList.onSelect(data.get_id() , data.getName());
                            break;
                    }
                }
            });
            rvInstituteList.setAdapter(instituteListAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing while getResponse refetches; the callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        getResponse();
    }

    public void setInterfaceInstituteList(InterfaceInstituteList interfaceInstituteList) {
        this.interfaceInstituteList = interfaceInstituteList;
    }

    @Override
    public void onSelect(String _Id,String name) {
        Log.i(TAG, "iInstituteList: ");
        // A null id leaves preferences untouched and the screen open.
        if (_Id !=null){
            // The stored "entity" is cleared first, so on the non-home path it stays empty and the
            // choice travels only through the callback.
            App.getAppPreference().deleteByKey("entity");
            // When opened from "home_fragment", the id and name are saved as the "entity" and
            // "college_name" preferences.
            if (context.equalsIgnoreCase("home_fragment")) {
                App.getAppPreference().saveString("entity", _Id);
                App.getAppPreference().saveString("college_name", name);
                finish();
            }else {
                // For any other context, the id and name go to the app-wide selected-institute
                // callback.
                App.getAppContext().getInterfaceSelectedInstitute().selectedInstitute(_Id , name);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Search is closed before the default back handling runs.
        search_view.closeSearch();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared; hides settings, shows search and attaches the
        // search item to the search view so that tapping it opens the search bar.
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(true);
        search_view.setMenuItem(action_search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                // Attaches the tapped item to the search view again; the item is then reported as
                // handled.
                search_view.setMenuItem(item);
                return true;
            case R.id.action_settings:
                // Settings is hidden in onPrepareOptionsMenu; if it is ever chosen, it is consumed
                // with no action.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
