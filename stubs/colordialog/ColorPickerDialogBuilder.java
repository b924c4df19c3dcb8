// Stand-in for the colour-wheel dialog builder library: an AlertDialog with a grid of colour
// swatches (density swatches per row) in place of the wheel, an optional hex field, and the
// positive and negative buttons.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import colorpicker.IntValueListener;

public class ColorPickerDialogBuilder {

    public enum WheelType { CIRCLE }

    private final Context context;
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private IntValueListener colorSelectedListener;
    private CharSequence positiveText;
    private ColorListCallback positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private final List<View> swatches = new ArrayList<>();
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /** The swatch grid stands in for every wheel type. */
    public ColorPickerDialogBuilder wheelType(WheelType type) {
        // The type argument is ignored here; in the colour-picker library this method sets which
        // wheel renderer, flower or circle, the picker view draws.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(IntValueListener listener) {
        colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorListCallback listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    /** The swatch colours: one grey row, then rows of the hue circle from light to dark. */
    private int[][] palette() {
        int rows = Math.max(3, density / 2);
        int[][] colors = new int[rows][density];
        for (int c = 0; c < density; c++) {
            int grey = Math.round(255f * c / (density - 1));
            colors[0][c] = Color.rgb(255 - grey, 255 - grey, 255 - grey);
            for (int r = 1; r < rows; r++) {
                float t = (r - 1) / (float) Math.max(1, rows - 2);
                float saturation = 0.3f + 0.7f * Math.min(1f, 2 * t);
                float value = 1f - 0.6f * Math.max(0f, 2 * t - 1);
                colors[r][c] = Color.HSVToColor(new float[]{360f * c / density, saturation, value});
            }
        }
        return colors;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * dp);
        root.setPadding(pad, pad, pad, 0);
        for (int[] row : palette()) {
            LinearLayout line = new LinearLayout(context);
            for (final int color : row) {
                View swatch = new View(context);
                swatch.setTag(color);
                swatch.setOnClickListener(v -> select(color, true, true));
                line.addView(swatch, new LinearLayout.LayoutParams(0, Math.round(28 * dp), 1f));
                swatches.add(swatch);
            }
            root.addView(line);
        }
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int color = Color.parseColor(s.toString());
                        if (color != selectedColor) {
                            select(color, true, false);
                        }
                    } catch (IllegalArgumentException ignored) {
                        // Not (yet) a colour: the selection stays.
                    }
                }
            });
            root.addView(colorEdit);
        }
        select(selectedColor, false, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, (dialog, which) ->
                    positiveListener.onColorsSelected(dialog, selectedColor, new Integer[]{selectedColor}));
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /** Marks the chosen swatch with a border, shows the colour's hex and tells the listener. */
    private void select(int color, boolean byUser, boolean writeHex) {
        selectedColor = color;
        float dp = context.getResources().getDisplayMetrics().density;
        for (View swatch : swatches) {
            int c = (Integer) swatch.getTag();
            GradientDrawable d = new GradientDrawable();
            d.setColor(c);
            if (c == color) {
                d.setStroke(Math.round(3 * dp), Color.luminance(c) > 0.5f ? Color.BLACK : Color.WHITE);
            }
            swatch.setBackground(d);
        }
        if (colorEdit != null && writeHex) {
            colorEdit.setText(String.format("#%08X", color));
        }
        if (colorSelectedListener != null && byUser) {
            colorSelectedListener.onValueChanged(color);
        }
    }
}
