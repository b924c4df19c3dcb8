/*
 * Click handler that captures the composed image canvas as a bitmap, stores it in shared AppState
 * and closes the editor with an OK result.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageDoneClickListener implements View.OnClickListener {
    public final EditImageActivity activity; public EditImageDoneClickListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){
        // Fires the preview's own click handler before the canvas is captured.
        activity.previewImage.performClick();
        // Turning the cache off and then on discards any stale cache, so buildDrawingCache renders
        // the current content.
        activity.canvasLayout.setDrawingCacheEnabled(false);
        activity.canvasLayout.setDrawingCacheEnabled(true);
        activity.canvasLayout.buildDrawingCache();
        // The copy is separate from the view's cache, so it stays usable after the activity
        // finishes.
        common.AppState.converted_bitmap=activity.canvasLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
