/*
 * Drawing screen over AppState.editBitmap, shown in a screen-width square with a shrunk, blurred
 * copy of itself as the view background. A DrawingView of the same size receives the strokes. The
 * button and seek-bar listeners are given this activity and act on its public fields.
 * showColorPickerDialog opens a colour picker seeded with currentColor, and its confirm listener
 * receives both the activity and the dialog.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import util.StringHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dortetra.lovelyricalvideomaker.sticker.DrawingView;

import common.AppState;

import app.listeners.DrawResetClickListener;
import app.listeners.DrawToolClickListener;
import app.listeners.DrawBackClickListener;
import app.listeners.DrawSaveClickListener;
import app.listeners.StrokeWidthSeekBarListener;
import app.listeners.ColorPickConfirmClickListener;
import app.listeners.DialogDismissClickListener2;

public class DrawActivity extends Activity {

    /**
     * Seeds the picker, its SV bar and its opacity bar each time the colour dialog opens.
     */
    public int currentColor = 0xFF80FF00;
    public Typeface typeface;
    public OpacityBar opacityBar;
    public SVBar saturationBar;
    public DrawingView drawingView;
    public SeekBar sizeSeekBar;
    public ColorPicker colorPicker;
    public ImageView backgroundView;
    public ImageView colorButton;
    public ImageView undoButton;
    public ImageView brushPreview;
    public ImageView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        drawingView = findViewById(R.id.drawing_view);
        sizeSeekBar = findViewById(R.id.size_seek_bar);

        backgroundView = findViewById(R.id.image_view);
        colorButton = findViewById(R.id.color_button);
        undoButton = findViewById(R.id.undo_button);

        brushPreview = findViewById(R.id.back);

        saveButton = findViewById(R.id.next);
        TextView headingTextView = findViewById(R.id.txt_heading);
        LinearLayout addTextButton = findViewById(R.id.add_text);

        // Stroke-width range is 0..50, starting at 0; StrokeWidthSeekBarListener reacts to
        // changes.
        sizeSeekBar.setMax(50);
        sizeSeekBar.setProgress(0);

        int canvasWidth;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        canvasWidth = screenWidth;

        // Both views share one params object, so the background and the drawing surface get the
        // same screenWidth square, centred in the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(canvasWidth, canvasWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        backgroundView.setLayoutParams(params);
        drawingView.setLayoutParams(params);

        // Shrinking to 5% before blurring makes the radius-7.5 blur act like a radius about 20
        // times larger once stretched across the view; a 1080x1080 bitmap becomes 54x54. Filtering
        // is off (false) for the shrink.
        float scaleFactor = 0.05f;
        backgroundView.setImageBitmap(AppState.editBitmap);
        Resources resources = getResources();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(AppState.editBitmap, Math.round (AppState.editBitmap .getWidth() * scaleFactor), Math.round(AppState.editBitmap.getHeight() * scaleFactor), false);
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(this );
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(blurredBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        // The blurred copy is set as the view's background drawable, behind the unblurred image
        // set above.
        backgroundView.setBackgroundDrawable(new BitmapDrawable(resources, blurredBitmap));

        colorButton.setOnClickListener(new DrawResetClickListener(this));
        undoButton.setOnClickListener(new DrawToolClickListener(this));
        brushPreview.setOnClickListener(new DrawBackClickListener(this));
        saveButton.setOnClickListener(new DrawSaveClickListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekBarListener(this));
    }

    /**
     * Builds the colour dialog through StringHelper.styleDialog, links the SV and opacity bars to
     * the picker so they edit one colour together, and seeds all three with currentColor. The
     * confirm and cancel listeners are given the dialog so they can act on it.
     */
    public void showColorPickerDialog() {
        final Dialog dialog = new Dialog(this);
        StringHelper.styleDialog(0, dialog.getWindow(), dialog, 1, R.layout.color_picker_dialog);

        TextView dialogTitle = dialog.findViewById(R.id.txt_heading);
        ImageView confirmButton = dialog.findViewById(R.id.done_colour);
        ImageView cancelButton = dialog.findViewById(R.id.cancel_colour);

        dialogTitle.setTypeface(typeface);

        colorPicker = dialog.findViewById(R.id.picker);
        saturationBar = dialog.findViewById(R.id.svbar);
        opacityBar = dialog.findViewById(R.id.opacitybar);

        colorPicker.addSVBar(saturationBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setOldCenterColor(currentColor);
        colorPicker.setColor(currentColor);
        saturationBar.setColor(currentColor);
        opacityBar.setColor(currentColor);

        confirmButton.setOnClickListener(new ColorPickConfirmClickListener(this, dialog));
        cancelButton.setOnClickListener(new DialogDismissClickListener2(this, dialog));

        dialog.show();
    }
}
