// Stand-in for the colour-wheel dialog library's colour-selected listener.
package colorpicker;

public interface IntValueListener {

    void onValueChanged(int color);
}
