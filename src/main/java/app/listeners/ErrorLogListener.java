/*
 * Handles a failed start-screen network request by logging the error message under tag "DD" and
 * hiding progressBox.
 */
package app.listeners;

import android.view.View;

import android.util.Log;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import util.StringHelper;

/**
 * Error log listener.
 */
public class ErrorLogListener implements Response.ErrorListener {

    public final StartActivity activity;

    /**
     * Instantiates a new Error log listener.
     *
     * @param activity the activity
     */
    public ErrorLogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError ex) {
        Log.d("DD", StringHelper.builderOf("Error: ").append(ex.getMessage()).toString());
        // The progress view is hidden on every error, so the screen stops showing loading even
        // though nothing was loaded.
        activity.findViewById(R.id.progressBox).setVisibility(View.GONE);
    }
}
