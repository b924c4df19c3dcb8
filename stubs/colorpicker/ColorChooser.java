package colorpicker;

import android.view.View;

/**
 * Stands in for the colour-chooser library's ColorChooser, of which the app uses only the
 * selection listener interface.
 */
public class ColorChooser {

    public interface ColorSelectionListener {
        void onColorChanged(View v, int selectedColor);

        void onColorSelected(View v, int selectedColor);
    }
}
