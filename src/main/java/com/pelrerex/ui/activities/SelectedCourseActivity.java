/*
 * Fetches the courses for the entity id from the launching Intent and fills a plain ListView. Two
 * parallel lists hold ids and names by index; the adapter shows courseNames directly, so entries
 * are added to both lists and notifyDataSetChanged then redraws. A tap reads both lists at the
 * tapped position, hands them to App's selected-institute listener and finishes.
 */
package com.pelrerex.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Lists the courses of the institute given as extra "id"; the chosen course's id and name go to
 * the app-wide selected-institute listener and the screen closes.
 */
public class SelectedCourseActivity extends AppCompatActivity {

    /**
     * Kept in step with courseNames: index i in both lists is the same course.
     */
    private final ArrayList<String> courseIds = new ArrayList<>();
    private final ArrayList<String> courseNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_course);
        ListView lv_course = findViewById(R.id.lv_course);
        // The adapter wraps courseNames itself, so adding to that list and notifying is enough to
        // show new rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, courseNames);
        lv_course.setAdapter(adapter);
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No null check here: the listener must be registered before a row is tapped.
                App.getAppContext().getInterfaceSelectedInstitute().selectedInstitute(courseIds.get(position), courseNames.get(position));
                finish();
            }
        });
        getCourseList(getIntent().getStringExtra("id"));
    }

    private void getCourseList(String entityId) {
        // Without a connection the user is alerted and the list stays empty; nothing retries
        // later.
        if (!Utils.checkInternetConnection(this)) {
            Utils.showAlert(this, "The internet seems unhealthy! check connections");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("entity", entityId);
        Utils.showProgressDilaog(this);
        String token = App.getAppPreference().getSavedString("token", "");
        App.getApiHelper().getRestApiService(false).getCourseList(token, map).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                Utils.dismissProgressDilaog();
                try {
                    // The body is typed as a generic Map, so it is turned back into JSON with Gson
                    // and parsed to reach the data array.
                    JSONArray data = new JSONObject(new Gson().toJson(response.body())).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        courseIds.add(data.getJSONObject(i).getString("_id"));
                        courseNames.add(data.getJSONObject(i).getString("name"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse error is only logged; the progress dialog was already dismissed
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                Utils.showAlert(SelectedCourseActivity.this, "Internal server error. Please try after some time.");
            }
        });
    }
}
