package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ui.AppUtils;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final int position;
    public final VideoListAdapter adapter;

    public VideoPlayClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        String videoPath = adapter.paths.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("key", videoPath);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.paths.get(position)));
        // setDataAndType replaces the data set by the constructor with the same path and adds the
        // MIME type.
        intent.setDataAndType(Uri.parse(videoPath), "video/*");
        adapter.context.startActivity(Intent.createChooser(intent, "Play video"));
    }
}
