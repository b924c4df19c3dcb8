// Stand-in for the colour-wheel dialog library's positive-button listener: the chosen colour and
// all the picker's colours.
package colordialog;

import android.content.DialogInterface;

public interface ColorListCallback {

    void onColorsSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
