/*
 * Fills the start screen's static category list from a JSON array of objects with name, img and
 * url, leaving out entries whose url contains this app's package name, then notifies and attaches
 * the category adapter.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Category;

/**
 * Song list response handler.
 */
public class SongListResponseHandler implements Response.Listener<JSONArray> {
    public final StartActivity activity;

    /**
     * Instantiates a new Song list response handler.
     *
     * @param activity the activity
     */
    public SongListResponseHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray success) {
        JSONArray res = (JSONArray) success;
        // Clearing first makes each response replace the list instead of adding to it.
        StartActivity.categories.clear();
        Log.d("DD", res.toString());
        System.out.println("DDDD-" + res);
        try {
            String name;
            String url;
            // A missing key makes getString throw JSONException and end the loop: entries added
            // before it stay in the list, and the adapter is neither notified nor set.
            for (int i = 0; i < res.length(); i++) {
                Category item = new Category();
                JSONObject jo = res.getJSONObject(i);
                name = jo.getString("name");
                url = jo.getString("img");
                String yurl = jo.getString("url");
                item.img = url;
                item.name = name;
                item.url = yurl;
                // With three entries, one of whose url contains the package name, two categories
                // are added.
                if (!yurl.contains(this.activity.getPackageName())) {
                    StartActivity.categories.add(item);
                }
            }
            this.activity.categoryAdapter.notifyDataSetChanged();
            this.activity.recyclerView.setAdapter(this.activity.categoryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
