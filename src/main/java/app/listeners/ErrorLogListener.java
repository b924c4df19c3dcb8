package app.listeners;

import android.view.View;

import network.LogUtil;
import network.NetworkError;
import network.ResponseCallbacks;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

import text.StringHelper;

/**
 * Error log listener.
 */
public class ErrorLogListener implements ResponseCallbacks.ErrorListener {

    public final StartActivity activity;

    /**
     * Instantiates a new Error log listener.
     *
     * @param activity the activity
     */
    public ErrorLogListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * On a network failure the message is logged and the progress box hidden, so the screen does
     * not keep showing loading.
     */
    @Override
    public void onError(NetworkError ex) {
        LogUtil.d("DD", StringHelper.builderOf("Error: ").append(ex.getMessage()).toString());
        activity.findViewById(R.id.progressBox).setVisibility(View.GONE);
    }
}
