/*
 * Drives a single-image editing screen. onCreate takes the bitmap held in AppState.selectedBitmap,
 * shows it in a square canvas as wide as the screen, paints a heavily blurred low-resolution copy
 * behind it, and fills horizontal lists from the image_frame and effect asset folders. Picking a
 * list position loads that asset as an overlay drawable on top of the preview. The static helpers
 * return new flipped, rotated, edge-faded or color-adjusted bitmaps. The inner TextEditDialog
 * edits text through the activity's own fields, then rasterizes the typed text, crops it to its
 * visible pixels and adds it to stickerContainer as a StickerView. Most user actions go to
 * listener objects that are each built with this activity or the dialog, so the public fields are
 * the state those listeners can reach.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppUtils;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.Views.HorizontalListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import sticker.EditExitListener;
import widget.StickerListAdapter;
import sticker.StickerView;
import colordialog.ColorPickerDialogBuilder;

import common.AppState;

import app.listeners.RotateClickListener;
import app.listeners.FlipClickListener;
import app.listeners.MirrorClickListener;
import app.listeners.ToolbarToggleListener;
import app.listeners.StickerDialogClickListener;
import app.listeners.StickerItemClickListener;
import app.listeners.EditImageTouchListener;
import app.listeners.EditImageOverlayClickListener;
import app.listeners.EditImageOverlayClickListenerB;
import app.listeners.EditImageOverlayClickListenerC;
import app.listeners.EditImageBackClickListener;
import app.listeners.EditImageDoneClickListener;
import app.listeners.ImageAdjustSeekListener;
import app.listeners.OpacitySeekListener;
import app.listeners.NoOpDialogClickListener;
import app.listeners.ColorPickCallback;
import app.listeners.NoOpIntListener;
import app.listeners.StickerViewListener;
import app.listeners.AssetImageItemClickListener;
import app.listeners.FontSelectListener;
import app.listeners.TextSizeSeekListener;
import app.listeners.RandomShaderClickListener;
import app.listeners.EmbossFilterListener;
import app.listeners.DismissClickListener;
import app.listeners.NoOpDialogClickListener2;
import app.listeners.ColorPickListener;
import app.listeners.NoOpIndexCallback;
import app.listeners.EditImageSeekBarListener;
import app.listeners.EditImageToggleClickListener;
import app.listeners.EditImageToolbarClickListener;
import app.listeners.EditImageGroupToggleClickListener;
import app.listeners.EditImageBottomToggleClick;
import app.listeners.EditImageTopToggleClick;
import app.listeners.EditImageHideBottomPanelClick;
import app.listeners.EditImageHideRotateBarClick;
import app.listeners.EditImageHideShadowBarClick;
import app.listeners.EditImageExitEditClick;
import app.listeners.EditImageExitEditCallback;
import app.listeners.EditImageDrawClick;

import app.gallery.AssetImageAdapter;
import app.gallery.EffectAdapter;
import app.gallery.FrameAdapter;

public class EditImageActivity extends AppCompatActivity {

    /**
     * Static, so the value is shared by every instance and read when onCreate builds the blurred
     * backdrop; 0.05 shrinks a 1000 x 800 bitmap to 50 x 40 before blurring.
     */
    public static float previewScale = 0.05f;
    /**
     * Blur radius in pixels of the shrunk bitmap, passed to ScriptIntrinsicBlur, which accepts
     * values above 0 and up to 25; at previewScale 0.05 a radius of 7.5 spans about 150 pixels of
     * the original image.
     */
    public static float blurRadius = 7.5f;
    /**
     * Shown in resultImage when a result for requestCode comes back, so it must be assigned before
     * that result arrives, since onActivityResult displays it as is.
     */
    public static Bitmap savedBitmap;
    public LinearLayout toolbarLayout, fontLayout, stickerLayout;
    public RecyclerView frameList, effectList;
    public Random r = new Random();
    public ImageView resultImage, backButton, previewImage, frameImage, effectImage,
            backIcon, rotateButton, flipButton, brightnessButton;
    /**
     * Every text sticker created by TextEditDialog is appended here as well as added to
     * stickerContainer; nothing in this class removes entries.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public RelativeLayout canvasLayout;
    public FrameLayout stickerContainer;
    public EffectAdapter listAdapter;
    public FrameAdapter frameAdapter;
    public StickerListAdapter stickerAdapter;
    public SeekBar alphaSeekBar, opacitySeekBar, shadowSeekBar;
    public LinearLayout rotateBar, rotateLayout, shadowLayout, brightnessLayout, flipLayout,
            gridLayout, effectLayout, rotatePanel, shadowBar, frameLayout, textureLayout;

    public RecyclerView.LayoutManager linearLayoutManager, linearLayoutManager2;
    /**
     * The sticker currently in edit mode; when a new text sticker is added, this one leaves edit
     * mode first, so only the newest is marked as being edited.
     */
    public StickerView lastSticker;
    /**
     * Asset names listed from image_frame in onCreate; applyFrame indexes into it, and it stays
     * null if that listing fails.
     */
    public String[] frames;
    /**
     * Compared in onActivityResult, where the parameter has the same name, so the field is reached
     * through this.requestCode.
     */
    public int requestCode = 1111;
    public int secondRequestCode = 2222;
    public HorizontalListView textureList, stickerList;
    public StickerView activeSticker;
    public ArrayList<Integer> stickerIds;
    /**
     * Text bitmap cropped to its non-transparent bounding box by the textPosition click; null when
     * the text rendered no visible pixels.
     */
    public Bitmap croppedBitmap;
    /**
     * Same object as AppState.selectedBitmap once onCreate has run, because the reference is
     * assigned, not duplicated.
     */
    public Bitmap originalBitmap;
    public String[] effects;
    public Integer selectedStickerId;
    public FrameLayout textContainer;
    public EditText textInput;
    public TextView cancelText, textView;
    public TextEditDialog textDialog;
    public int fontIndex;
    public float scale = 1.0f;
    public RadioGroup alignRadioGroup;
    public ArrayList<Typeface> fontsList;
    public widget.FontListAdapter fontListAdapter;
    public TextView positionLabel;
    public ImageView positionConfirm;
    public ImageView textPositionConfirm, textPositionCancel, editTextButton, helpIcon;
    public LinearLayout textInputLayout, textEditLayout;
    public Spinner fontSpinner;
    public SeekBar textSeekBar;
    public String currentText;
    public Shader textShader;
    public ArrayList<String> textureImages;
    public AssetImageAdapter textureAdapter;
    public widget.TextureListAdapter colorAdapter;
    public int textSize, stickerSize, selectedFontIndex;

    public int screenWidth;

    public float rotation = 0;
    public int textColor = Color.WHITE;
    /**
     * Created during field initialization, before onCreate has found any views.
     */
    public EditExitListener stickerListener = new EditImageExitEditCallback(this);
    public LinearLayout blurLayout;
    /**
     * Matches the starting progress of textSeekBar, 30.
     */
    public int defaultTextSize = 30;

    /**
     * Fills stickerList with a fixed list of integer ids; their insertion order is the position
     * order that the adapter and StickerItemClickListener work with. It dereferences stickerList,
     * so it can only run after onCreate has found the views.
     */
    public void initStickerList() {
        stickerIds = new ArrayList<>();
        // The ids are listed here, not sorted, so their order sets the list positions: position 9,
        // for example, holds 2131230961.
        stickerIds.add(2131230960);
        stickerIds.add(2131230971);
        stickerIds.add(2131230974);
        stickerIds.add(2131230975);
        stickerIds.add(2131230976);
        stickerIds.add(2131230977);
        stickerIds.add(2131230978);
        stickerIds.add(2131230979);
        stickerIds.add(2131230980);
        stickerIds.add(2131230961);
        stickerIds.add(2131230962);
        stickerIds.add(2131230963);
        stickerIds.add(2131230964);
        stickerIds.add(2131230965);
        stickerIds.add(2131230966);
        stickerIds.add(2131230967);
        stickerIds.add(2131230968);
        stickerIds.add(2131230969);
        stickerIds.add(2131230970);
        stickerIds.add(2131230972);
        stickerIds.add(2131230973);

        // The adapter is built over the same stickerIds list created above.
        stickerAdapter = new StickerListAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);

        stickerList.setOnItemClickListener(new StickerItemClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because every findViewById below resolves against this layout and
        // returns null before it.
        setContentView(R.layout.activity_edit_image);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        TextView titleText = findViewById(2131296854);
        backButton = findViewById(R.id.back_button);
        backIcon = findViewById(R.id.back_white);
        stickerContainer = findViewById(R.id.stickers);
        canvasLayout = findViewById(R.id.main_rlt);
        previewImage = findViewById(R.id.previewImageView);
        frameImage = findViewById(R.id.frameImageView);
        effectImage = findViewById(R.id.EffectImageView1);

        resultImage = findViewById(R.id.resultimageView);
        frameList = findViewById(R.id.FrameListRecyclerView);
        effectList = findViewById(R.id.EffectListRecyclerView);
        frameLayout = findViewById(R.id.FrameListLayout);
        textureLayout = findViewById(R.id.EffectListLayout1);
        rotateLayout = findViewById(R.id.RotationLayout);
        shadowLayout = findViewById(R.id.ShawdowLayout);
        brightnessLayout = findViewById(R.id.brightnessLayout);
        flipLayout = findViewById(R.id.FlipYX);
        gridLayout = findViewById(R.id.font_style);
        effectLayout = findViewById(R.id.EffectImage);


        toolbarLayout = findViewById(R.id.ToolbarView);
        blurLayout = findViewById(R.id.Blur);

        fontLayout = findViewById(R.id.FontStyle);
        alphaSeekBar = findViewById(R.id.alphaSeekbar);
        opacitySeekBar = findViewById(R.id.alpha);
        shadowSeekBar = findViewById(R.id.alphashadow);


        rotateBar = findViewById(R.id.rotateBar);
        rotatePanel = findViewById(R.id.rotatePanel);
        shadowBar = findViewById(R.id.shadowBar);


        flipButton = findViewById(R.id.imageView1);
        rotateButton = findViewById(R.id.rotateImage);
        brightnessButton = findViewById(R.id.shadow);
        stickerLayout = findViewById(R.id.LayoutSticker1);
        stickerList = findViewById(R.id.StickersList);

        // Each adjustable bar starts at the middle of its range, 200 of 400 and 100 of 200,
        // leaving equal room in both directions; the shadow bar starts at its floor of 0.
        alphaSeekBar.setMax(400);
        alphaSeekBar.setProgress(200);

        opacitySeekBar.setMax(200);
        opacitySeekBar.setProgress(100);

        shadowSeekBar.setMax(100);
        shadowSeekBar.setProgress(0);


        // Both folders are listed inside one try, so if listing image_frame throws, effects is
        // never read and neither list gets an adapter; applyFrame and applyEffect later catch the
        // failure this causes.
        try {
            frames = getResources().getAssets().list("image_frame");
            effects = getResources().getAssets().list("effect");
            frameAdapter = new FrameAdapter(EditImageActivity.this, frames);
            frameList.setAdapter(frameAdapter);
            linearLayoutManager = new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false);
            frameList.setLayoutManager(linearLayoutManager);

            // The effect adapter also receives AppState.selectedBitmap, which must already be set
            // when onCreate runs.
            listAdapter = new EffectAdapter(EditImageActivity.this, effects, AppState.selectedBitmap);
            effectList.setAdapter(listAdapter);
            linearLayoutManager2 = new LinearLayoutManager(EditImageActivity.this, RecyclerView.HORIZONTAL, false);
            effectList.setLayoutManager(linearLayoutManager2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AppState.selectedBitmap must be non-null here; it is dereferenced below for its width
        // and height.
        previewImage.setImageBitmap(AppState.selectedBitmap);
        originalBitmap = AppState.selectedBitmap; // Store original bitmap
        // All three references point at one bitmap at the start, so drawing into it in place shows
        // through each of them, while edits that return new bitmaps only change whichever
        // reference gets reassigned.
        AppState.currentBitmap = AppState.editBitmap = originalBitmap;

        // Scale down the original image
        Bitmap sourceBitmap = AppState.selectedBitmap;
        // Math.round keeps a size of at least 1 only for sides of 10 pixels or more: a 9-pixel
        // side gives 0.45, which rounds to 0 and makes createScaledBitmap throw.
        int scaledWidth = Math.round(sourceBitmap.getWidth() * previewScale);
        int scaledHeight = Math.round(sourceBitmap.getHeight() * previewScale);
        // filter is false, so pixels are picked by nearest neighbour; the blur that follows hides
        // the blockiness.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);

        // Create a blurred version of the small bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(smallBitmap);
        // The blur runs on a RenderScript context created and destroyed within onCreate; U8_4
        // means four 8-bit channels per pixel, matching an ARGB_8888 bitmap.
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc = Allocation.createFromBitmap(rs, smallBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, outputBitmap);

        script.setRadius(blurRadius);
        script.setInput(inAlloc);
        // forEach writes the blurred pixels into outAlloc, and copyTo then moves them into
        // outputBitmap.
        script.forEach(outAlloc);
        outAlloc.copyTo(outputBitmap);
        // Each RenderScript object is released once its output has been copied out; none is kept
        // for reuse.
        inAlloc.destroy(); outAlloc.destroy(); script.destroy(); rs.destroy();

        // Set the blurred bitmap as the background of the preview
        previewImage.setBackgroundDrawable(new BitmapDrawable(getResources(), outputBitmap));

        // The width is used for both sides, giving a square canvas centered in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        canvasLayout.setLayoutParams(params);

        // bindClickListeners attaches a click listener to previewImage, and the one set just below
        // replaces it, because a view keeps only its latest OnClickListener; changing this order
        // changes which listener handles taps on the preview.
        bindClickListeners();

        stickerContainer.setOnTouchListener(new EditImageTouchListener(this));
        previewImage.setOnClickListener(new EditImageOverlayClickListener(this));

        effectImage.setOnClickListener(new EditImageOverlayClickListenerB(this));

        resultImage.setOnClickListener(new EditImageOverlayClickListenerC(this));

    }

    /**
     * Mirrors left to right; createBitmap shifts the mirrored result back into positive
     * coordinates, so the output has the same width and height as the source.
     */
    public static Bitmap flipHorizontal(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1); // Flip horizontally by scaling x by -1
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Rotates about the origin; createBitmap sizes the output to the rotated bounds, so 90 degrees
     * turns a 200 x 100 bitmap into 100 x 200, and 45 degrees turns a 100 x 100 bitmap into about
     * 141 x 141, resampled with filtering because filter is true.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Feathers the bitmap's edges. A rectangle inset by cornerRadius on each side is drawn with a
     * normal blur of the same radius, so its alpha fades from opaque inside to transparent toward
     * the border, and the source is then drawn through that alpha. For a 200 x 100 bitmap and a
     * radius of 20, the solid shape spans x 20 to 180 and y 20 to 80, and it fades out beyond
     * those lines.
     */
    public static Bitmap roundCornerClip(Bitmap bitmap, int cornerRadius) {
        // Create a new bitmap with the same size as the original
        Bitmap rounder = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        // Create a canvas to draw on the new bitmap
        Canvas canvas = new Canvas(rounder);

        // Create a paint object with anti-aliasing and a blur mask
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The blur radius equals the inset, so the softened outline spreads roughly as far as the
        // bitmap border.
        paint.setMaskFilter(new BlurMaskFilter(cornerRadius, BlurMaskFilter.Blur.NORMAL));

        // Draw a blurred rectangle inset by the radius
        Path path = new Path();
        path.moveTo(cornerRadius, cornerRadius);
        path.lineTo(canvas.getWidth() - cornerRadius, cornerRadius);
        path.lineTo(canvas.getWidth() - cornerRadius, canvas.getHeight() - cornerRadius);
        path.lineTo(cornerRadius, canvas.getHeight() - cornerRadius);
        path.lineTo(cornerRadius, cornerRadius);
        path.close();
        canvas.drawPath(path, paint);

        // Draw the original bitmap only where the shape was drawn
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return rounder;
    }

    /**
     * Mirrors top to bottom; like flipHorizontal, the output keeps the source's width and height.
     */
    public static Bitmap flipVertical(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1); // Flip vertically by scaling y by -1
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Multiplies R, G and B by contrast and adds brightness to each, leaving alpha untouched, with
     * results clamped to 0 to 255. For example, contrast 1.2 and brightness -10 turn a red value
     * of 100 into 110, and turn 250 into 290, which clamps to 255. The output uses the input's
     * config.
     */
    public Bitmap adjustBrightnessContrast(Bitmap input, float contrast, float brightness) {

        // The rows are red, green, blue and alpha; the fifth column is an offset in 0 to 255
        // units, so brightness is an absolute shift rather than a factor.
        float[] colorTransform = new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0};

        ColorMatrix colorMatrix = new ColorMatrix(colorTransform);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(input, 0, 0, paint);
        return output;
    }

    /**
     * Always returns an ARGB_8888 bitmap, whatever the source config. setSaturation(0) gives
     * grayscale, 1 leaves colors unchanged, and values above 1 push colors further from gray.
     */
    public Bitmap adjustSaturation(Bitmap sourceBitmap, float saturation) {
        // Create an ARGB_8888 bitmap with the same size as the source bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // Create a new paint object with the desired saturation
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // Draw the source bitmap onto the canvas with the paint
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return resultBitmap;
    }


    /**
     * Position 0 clears the overlay, so the entry at index 0 of effects is never loaded; any other
     * position opens effect/<name> and shows it over the image. Failures, including a missing file
     * or a null effects array, are printed and leave the previous overlay in place.
     */
    public void applyEffect(int position) {
        if (position == 0) {
            effectImage.setImageDrawable(null);
        } else {
            try {
                AssetManager am = getAssets();
                InputStream is = am.open("effect/" + effects[position]);

                // createFromStream decodes the image before returning, which is why the stream can
                // be closed right after.
                Drawable d = Drawable.createFromStream(is, null);
                is.close();
                effectImage.setImageDrawable(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same rules as applyEffect, using the frames array and the image_frame folder and
     * showing the result in frameImage.
     */
    public void applyFrame(int position) {
        if (position == 0) {
            frameImage.setImageDrawable(null);
        } else {
            try {
                AssetManager am = getAssets();
                InputStream is = am.open("image_frame/" + frames[position]);

                Drawable d = Drawable.createFromStream(is, null);
                is.close();
                frameImage.setImageDrawable(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each listener is built with this activity, and this method alone decides which view gets
     * which listener, so moving one changes which control triggers which behavior. onCreate calls
     * it after every view is found, because a null view here would throw.
     */
    public void bindClickListeners() {
        backButton.setOnClickListener(new EditImageBackClickListener(this));

        backIcon.setOnClickListener(new EditImageDoneClickListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new ImageAdjustSeekListener(this));

        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));

        shadowSeekBar.setOnSeekBarChangeListener(new EditImageSeekBarListener(this));

        toolbarLayout.setOnClickListener(new EditImageToggleClickListener(this));

        blurLayout.setOnClickListener(new EditImageToolbarClickListener(this));

        frameLayout.setOnClickListener(new EditImageGroupToggleClickListener(this));
        fontLayout.setOnClickListener(new EditImageBottomToggleClick(this));
        textureLayout.setOnClickListener(new EditImageTopToggleClick(this));


        flipButton.setOnClickListener(new EditImageHideBottomPanelClick(this));


        rotateButton.setOnClickListener(new EditImageHideRotateBarClick(this));

        brightnessButton.setOnClickListener(new EditImageHideShadowBarClick(this));


        // Replaced by the listener that onCreate sets on previewImage right after this method
        // returns.
        previewImage.setOnClickListener(new EditImageExitEditClick(this));

        gridLayout.setOnClickListener(new EditImageDrawClick(this));

        brightnessLayout.setOnClickListener(new RotateClickListener(this));
        flipLayout.setOnClickListener(new FlipClickListener(this));

        effectLayout.setOnClickListener(new MirrorClickListener(this));
        rotateLayout.setOnClickListener(new ToolbarToggleListener(this));
        shadowLayout.setOnClickListener(new StickerDialogClickListener(this));


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            this.resultImage.setImageBitmap(savedBitmap);
        }
        int otherCode = this.secondRequestCode;
    }

    /**
     * An inner, non-static class: the fields it assigns, such as textInput, textView and
     * textureList, belong to the enclosing activity, so they stay reachable from the activity and
     * its listeners. Its findViewById calls search the dialog's own layout, and each new
     * instance's onCreate reassigns those fields.
     */
    public class TextEditDialog extends Dialog implements View.OnClickListener {

        public Activity activity;
        /**
         * Both fields hold the enclosing activity, the same object that EditImageActivity.this
         * refers to.
         */
        public EditImageActivity owner = EditImageActivity.this, outer = EditImageActivity.this;

        public TextEditDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Comes before setContentView, so the setting is already in effect when the dialog
            // layout inflates.
            androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            setContentView(R.layout.dialog_edittext_layout);

            // These ids resolve in dialog_edittext_layout, and the results are stored in the
            // activity's fields.
            textInput = findViewById(R.id.edittextEnter);
            textInputLayout = findViewById(R.id.textLocationLayout);
            cancelText = findViewById(R.id.successButton);
            cancelText.setOnClickListener(this);
            textView = findViewById(R.id.textviewText);
            positionLabel = findViewById(R.id.textPosition);
            textPositionConfirm = findViewById(R.id.done);
            textPositionCancel = findViewById(R.id.done_button);
            positionLabel.setOnClickListener(this);
            textPositionConfirm.setOnClickListener(this);
            textPositionCancel.setOnClickListener(this);
            editTextButton = findViewById(R.id.cancelButton);
            editTextButton.setOnClickListener(this);
            positionConfirm = findViewById(R.id.EditCahntext);
            alignRadioGroup = findViewById(R.id.radioGroupAlign);
            textContainer = findViewById(R.id.textView);
            textEditLayout = findViewById(R.id.TextStyle);
            helpIcon = findViewById(R.id.helpIcon);
            SeekBar alphaSeekBar = findViewById(2131296665);
            textureList = findViewById(R.id.textfont_style);
            positionLabel.setVisibility(View.VISIBLE);

            // Each asset name gets its folder prefix, so the adapter receives full asset paths
            // such as textture/<name>; if the listing throws, the adapter gets an empty list.
            textureImages = new ArrayList<>();
            textureImages.clear();
            try {
                // Load images from the asset folder
                String[] fileList = getResources().getAssets().list("textture");
                if (fileList != null) {
                    for (String fileName : fileList) {
                        textureImages.add("textture/" + fileName);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            textureAdapter = new AssetImageAdapter(textureImages, EditImageActivity.this);
            textureList.setAdapter(textureAdapter);
            textureList.setVisibility(View.VISIBLE);
            textureList.setOnItemClickListener(new AssetImageItemClickListener(this));

            // Rebuilt on every onCreate of the dialog, holding seventeen typefaces in the order
            // added; this is the list the spinner adapter receives.
            fontsList = new ArrayList<>();
            fontsList.add(AppUtils.getCronusRoundFont(getApplicationContext()));
            fontsList.add(AppUtils.getDunkinFont(getApplicationContext()));
            fontsList.add(AppUtils.getEacologicaFont(getApplicationContext()));
            fontsList.add(AppUtils.getFabadaFont(getApplicationContext()));
            fontsList.add(AppUtils.getFont25(getApplicationContext()));
            fontsList.add(AppUtils.getInstructionBoldFont(getApplicationContext()));
            fontsList.add(AppUtils.getJuneGullFont(getApplicationContext()));
            fontsList.add(AppUtils.getKingthingsFont(getApplicationContext()));
            fontsList.add(AppUtils.getModernaFont(getApplicationContext()));
            fontsList.add(AppUtils.getNormalSometimesFont(getApplicationContext()));
            fontsList.add(AppUtils.getNunitoBoldFont(getApplicationContext()));
            fontsList.add(AppUtils.getOswaldBoldFont(getApplicationContext()));
            fontsList.add(AppUtils.getRockoBoldFont(getApplicationContext()));
            fontsList.add(AppUtils.getSimplyRoundedFont(getApplicationContext()));
            fontsList.add(AppUtils.getTraffolightFont(getApplicationContext()));
            fontsList.add(AppUtils.getVanillaExtractFont(getApplicationContext()));
            fontsList.add(AppUtils.getVarelaRoundFont(getApplicationContext()));


            fontSpinner = findViewById(R.id.SpinnerText);
            // The adapter gets the activity passed to the dialog's constructor, not the dialog
            // itself.
            fontListAdapter = new widget.FontListAdapter(activity, fontsList, "Font");

            fontSpinner.setAdapter(fontListAdapter);
            fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));


            String initialText = textView.getText().toString();
            textSeekBar = findViewById(R.id.SeekBar);
            // Range 0 to 70 with a start of 30, the same value as defaultTextSize.
            textSeekBar.setMax(70);
            textSeekBar.setProgress(30);
            textSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));

            positionConfirm.setOnClickListener(new RandomShaderClickListener(this));

            alignRadioGroup.setOnCheckedChangeListener(new EmbossFilterListener(this));
            helpIcon.setOnClickListener(new DismissClickListener(this));


        }

        /**
         * Dispatches by id the clicks from the views registered with this dialog in onCreate; each
         * branch returns on its own, except textPosition, which breaks after dismissing the
         * dialog.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.done:
                    // Both color buttons refuse to open the picker while textView is empty, so a
                    // color is only chosen for text already applied; the picker starts from
                    // textColor.
                    if (textView.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    } else {

                        ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(EditImageActivity.this);
                        colorPickerDialogBuilder.initialColor(textColor);
                        colorPickerDialogBuilder.wheelType(ColorPickerDialogBuilder.WheelType.CIRCLE);
                        colorPickerDialogBuilder.density(12);
                        colorPickerDialogBuilder.setOnColorSelectedListener(new NoOpIntListener(this));
                        colorPickerDialogBuilder.setPositiveButton("ok", new ColorPickCallback(this));
                        colorPickerDialogBuilder.setNegativeButton("cancel", new NoOpDialogClickListener(this));
                        colorPickerDialogBuilder.showColorEdit(true);
                        int darkBackgroundColor = getResources().getColor(R.color.dark_background);
                        colorPickerDialogBuilder.setColorEditTextColor(darkBackgroundColor);

                        // Create the color picker dialog
                        Dialog colorPickerDialog = colorPickerDialogBuilder.build();

                        // Show the color picker dialog
                        colorPickerDialog.show();

                        return;
                    }
                // Opens the same picker as the done case, but with its own listener objects for
                // selection, confirm and cancel.
                case R.id.done_button:
                    if (textView.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    } else {

                        ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(EditImageActivity.this);
                        colorPickerDialogBuilder.initialColor(textColor);
                        colorPickerDialogBuilder.wheelType(ColorPickerDialogBuilder.WheelType.CIRCLE);
                        colorPickerDialogBuilder.density(12);
                        colorPickerDialogBuilder.setOnColorSelectedListener(new NoOpIndexCallback(this));
                        colorPickerDialogBuilder.setPositiveButton("ok", new ColorPickListener(this));
                        colorPickerDialogBuilder.setNegativeButton("cancel", new NoOpDialogClickListener2(this));
                        colorPickerDialogBuilder.showColorEdit(true);
                        int darkBackgroundColor = getResources().getColor(R.color.dark_background);
                        colorPickerDialogBuilder.setColorEditTextColor(darkBackgroundColor);

                        // Create the color picker dialog
                        Dialog colorPickerDialog = colorPickerDialogBuilder.build();

                        // Show the color picker dialog
                        colorPickerDialog.show();

                        return;
                    }
                case R.id.successButton:
                    // Empty input is flagged on the field, and nothing else changes.
                    if (textInput.getText().toString().isEmpty()) {
                        textInput.setError("Please Enter Text");
                        return;
                    }
                    // Hides the soft keyboard using the window token of the clicked button, then
                    // swaps the input panel for the styling panel.
                    InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(cancelText.getWindowToken(), 0);
                    textInputLayout.setVisibility(View.GONE);
                    positionLabel.setVisibility(View.VISIBLE);
                    helpIcon.setVisibility(View.GONE);

                    textEditLayout.setVisibility(View.VISIBLE);
                    // currentText and textView must read the input before the clear below, or both
                    // would receive an empty string.
                    currentText = textInput.getText().toString();
                    textView.setText(textInput.getText().toString());
                    textInput.getText().clear();
                    return;
                case R.id.cancelButton:
                    // Returns to the input panel; textView keeps the text applied earlier.
                    textInputLayout.setVisibility(View.VISIBLE);
                    positionLabel.setVisibility(View.GONE);
                    textEditLayout.setVisibility(View.GONE);
                    return;

                case R.id.textPosition:
                    // Get the bitmap of the text container
                    Bitmap textBitmap = Bitmap.createBitmap(textContainer.getWidth(), textContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(textBitmap);
                    textContainer.draw(canvas);

                    // Find the bounds of the non-transparent pixels
                    int left = textBitmap.getWidth();
                    // The bounds start inverted, with left at the width and right at -1, so the
                    // first visible pixel sets all four, and an image with no visible pixel leaves
                    // right below left.
                    int top = textBitmap.getHeight();
                    int right = -1;
                    int bottom = -1;

                    // Calls getPixel once per pixel, so the cost grows with the container's width
                    // times its height.
                    for (int y = 0; y < textBitmap.getHeight(); y++) {
                        for (int x = 0; x < textBitmap.getWidth(); x++) {
                            // Shifting the ARGB int right by 24 and masking with 0xFF isolates the
                            // alpha byte; any alpha above 0, however faint, counts as part of the
                            // text.
                            int alpha = (textBitmap.getPixel(x, y) >> 24) & 0xFF; // Get alpha channel
                            if (alpha > 0) { // If pixel is not transparent
                                if (x < left) left = x;
                                if (x > right) right = x;
                                if (y < top) top = y;
                                if (y > bottom) bottom = y;
                            }
                        }
                    }

                    // Check if any non-transparent pixels were detected
                    if (right >= left && bottom >= top) {
                        // One is added because right and bottom are inclusive: visible pixels from
                        // x 12 to 87 and y 5 to 30 give a 76 x 26 crop starting at (12, 5).
                        croppedBitmap = Bitmap.createBitmap(textBitmap, left, top, right - left + 1, bottom - top + 1);
                    } else {
                        // With nothing visible, the sticker below is still created, but with a
                        // null bitmap.
                        croppedBitmap = null; // No text found
                    }

                    // Create StickerView and set the cropped bitmap
                    StickerView stickerView = new StickerView(EditImageActivity.this);
                    stickerView.setBitmap(croppedBitmap);
                    stickerView.setOperationListener(new StickerViewListener(this, stickerView));

                    // Define layout parameters
                    FrameLayout.LayoutParams layoutParamsFrame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    // Add the sticker view to the sticker container
                    stickerContainer.addView(stickerView, layoutParamsFrame);

                    // Add to the list of sticker views
                    stickerViews.add(stickerView);

                    // Keeps a single sticker in edit mode: the previous one is switched off before
                    // the new one becomes lastSticker.
                    if (lastSticker != null) {
                        lastSticker.setInEdit(false);
                    }

                    lastSticker = stickerView;
                    stickerView.setInEdit(true);

                    // The dialog closes only after the sticker is in place in the activity.
                    dismiss();
                    break;

                default:

            }

        }

        /**
         * Tiles the given bitmap in both directions across textView's glyphs, so a small texture
         * repeats to fill text of any size, and the shader stays on the paint until replaced.
         * textView is switched to a software layer first, so its text is drawn by the software
         * pipeline with this shader.
         */
        public void applyTextShader(Bitmap bitmap) {
            Shader.TileMode tileMode = Shader.TileMode.REPEAT; // Tile the bitmap across the text
            BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            textView.getPaint().setShader(bitmapShader);
        }
    }


}
