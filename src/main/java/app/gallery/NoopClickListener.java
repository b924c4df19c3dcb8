package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.activity.ImageCropActivity;

import java.io.File;

import common.AppState;

/**
 * Starts the per-photo edit of the cell's photo: crop (1111), then edit (2222); the edited copy
 * is saved to savePath in the temp folder and takes the photo's place in the selection.
 */
public class NoopClickListener implements View.OnClickListener {

    public final ThemeGridAdapter adapter;

    public NoopClickListener(ThemeGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrangeImageActivity activity = (ArrangeImageActivity) adapter.context;
        String path = adapter.items.get(activity.imageGrid.getPositionForView(v)).toString();
        AppState.cropImageUri = Uri.fromFile(new File(path));
        File tempDir = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name) + "/.tempImages");
        tempDir.mkdirs();
        activity.savePath = new File(tempDir, System.currentTimeMillis() + ".jpg").getPath();
        activity.startActivityForResult(new Intent(activity, ImageCropActivity.class), activity.PICK_IMAGE_REQUEST);
    }
}
