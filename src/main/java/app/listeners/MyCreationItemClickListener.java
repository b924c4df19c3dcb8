/*
 * Opens a saved video from the creation list. The tapped row's position picks a path from the
 * adapter, and ShareVideoActivity starts with that path as an extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.ui.AppUtils;
import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;
import util.StringHelper;

public class MyCreationItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCreationActivity activity;

    public MyCreationItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's paths list directly, so rows must follow the order of
        // paths.
        String currentPath = activity.videoAdapter.paths.get(position);
        Intent intent = new Intent(this.activity.getApplicationContext(), ShareVideoActivity.class);
        // The extra keys are plain strings, so renaming one here must be matched wherever
        // ShareVideoActivity reads it.
        intent.putExtra("isFromShare", false);
        intent.putExtra("outpath", currentPath);
        this.activity.startActivity(intent);
    }
}
