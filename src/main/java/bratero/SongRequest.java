package bratero;

import aa.s_2;

import ba.l_2;

import app.folder.PreferencesHelper;

import util.AppState;

import model.ConstantValues;

import java.util.HashMap;
import java.util.Map;

public class SongRequest extends l_2 {
    public SongRequest(SongListFragment owner, int method, String url, s_2.b_2 listener, s_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> params = new HashMap<>();
        params.put(AppState.getValue(ConstantValues.paramKey), AppState.getValue(PreferencesHelper.preferenceKeyTwo));
        return params;
    }
}
