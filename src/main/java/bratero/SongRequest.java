/*
 * Volley string request for the song list that adds one form parameter to its body.
 */
package bratero;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import app.folder.PreferencesHelper;

import common.AppState;

import model.ConstantValues;

import java.util.HashMap;
import java.util.Map;

public class SongRequest extends StringRequest {
    public SongRequest(SongListFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley sends these form-encoded as the POST body; the key and the value both come from
     * AppState.getValue.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppState.getValue(ConstantValues.paramKey), AppState.getValue(PreferencesHelper.SECONDARY_VALUE));
        return params;
    }
}
