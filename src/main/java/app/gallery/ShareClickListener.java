/*
 * Shares the video at a row's path through the system chooser. The file is exposed as a content
 * URI from FileProvider, with read permission granted to the app the user picks.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final VideoListAdapter adapter;

    public ShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyDataSetChanged();
        // The authority is the package name plus ".provider". getUriForFile needs a FileProvider
        // registered under that authority, and a file outside its configured paths makes it throw.
        Uri contentUri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(adapter.paths.get(position)));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Without this flag, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(Intent.createChooser(intent, "Share image using.."));
        adapter.notifyDataSetChanged();
    }
}
