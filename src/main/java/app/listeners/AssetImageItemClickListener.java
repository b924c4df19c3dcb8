/*
 * Handles a tap in a list of texture images for the text editor: the first entry clears any
 * texture shader from the owner's text, and every other entry decodes the matching asset image and
 * hands the bitmap to the editor's applyTextShader.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import java.io.IOException;
import java.io.InputStream;

public class AssetImageItemClickListener implements AdapterView.OnItemClickListener {
    public final EditImageActivity.TextEditDialog editor;

    public AssetImageItemClickListener(EditImageActivity.TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View textView, int i, long j) {
        // Position 0 means no texture; setting the same text again after dropping the shader makes
        // the view redraw plain.
        if (i == 0) {
            editor.owner.textView.getPaint().setShader(null);
            TextView textView2 = editor.owner.textView;
            textView2.setText(editor.owner.textView.getText().toString());
            return;
        }
        try {
            InputStream open = editor.owner.getAssets().open(editor.owner.textureImages.get(i));
            try {
                editor.applyTextShader(BitmapFactory.decodeStream(open));
            } finally {
                open.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
