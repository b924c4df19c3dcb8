/*
 * Lets the user review the chosen pictures in a grid and swap one for an edited version. It then
 * renders every picture into a fixed frame, saves each as a numbered JPEG and moves on to
 * SelectLyricsActivity. The grid is built from imagePaths, a copy of AppState.selectedImages, and
 * originalPaths is a second copy used for renaming after the batch. ImageProcessTask decodes each
 * path off the UI thread, frames it with prepareBitmap and scaleBitmap or with centerCropFit,
 * chosen by ThemeGridAdapter.scaleMode, and passes it to saveImage. The final index dismisses the
 * shared static loading dialog.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import util.StringHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeBannerAd;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.gridview.DynamicGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import common.AppState;

import app.listeners.ArrangeBackClickListener;
import app.listeners.ArrangeCropRefreshClickListener;
import app.listeners.ArrangeImageAdListener;
import app.listeners.ArrangeRefreshClickListener;
import app.listeners.ExecuteTaskClickListener;
import app.listeners.FailureToastCallback;
import app.listeners.SelectLyricsCallback;

import ffmpeg.FfmpegRunner;

import app.gallery.ThemeGridAdapter;

public class ArrangeImageActivity extends AppCompatActivity {
    /**
     * Static, so it can be reached without an activity reference. ImageProcessTask shows it before
     * the batch, and saveImage or the task dismisses it once the last index is handled.
     */
    public static Dialog loadingDialog;
    public static Activity activity;
    /**
     * Request codes matched in onActivityResult: a picker result opens the editor under
     * EDIT_IMAGE_REQUEST, and an editor result triggers saveCollage.
     */
    public int PICK_IMAGE_REQUEST = 1111;
    public int EDIT_IMAGE_REQUEST = 2222;
    public DynamicGridView imageGrid;
    /**
     * Refreshed by reloadImagePaths. Its size is the loop bound in ImageProcessTask and marks the
     * final index in saveImage.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Reset to 0 after each batch in onPostExecute.
     */
    public int processedCount = 0;
    /**
     * Filled from the adapter's items when the last image is saved. Each entry's string, with
     * every 'd' turned into 'f', is renamed to the originalPaths entry at the same position.
     */
    public List<Object> renamedFiles;
    /**
     * Separate snapshot of the selection taken in reloadImagePaths; it gives the rename targets by
     * position.
     */
    public ArrayList<String> originalPaths = new ArrayList<>();
    public ImageView backButton;
    public ImageView nextButton;
    public LinearLayout addButtonLayout;
    public LinearLayout bottomLayout;
    public ImageView previewImage;
    public InterstitialAd interstitialAd;
    /**
     * Universal Image Loader singleton, configured once in onCreate.
     */
    public ImageLoader adManager;
    public ThemeGridAdapter imageAdapter;
    /**
     * Output file for saveCollage; after the write, the matching entry in AppState.selectedImages
     * is replaced with this path.
     */
    public String savePath;
    /**
     * Display size in pixels, read in onCreate; it sets the frame that every processed image is
     * cropped, blurred and scaled to.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Returns a frame whose background is processed, blurred with radius 25, and whose foreground
     * is original, scaled to fit width by height with its aspect ratio kept and centered. On API
     * 17 and later the blur goes into a new ARGB_8888 bitmap through the RenderScript intrinsic.
     * On older devices processed itself is stack-blurred in place and returned. prepareBitmap
     * passes processed already sized to width by height.
     */
    public static Bitmap blurBackgroundFit(Context context, Bitmap original, Bitmap processed, int width, int height) {
        Bitmap output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            output = Bitmap.createBitmap(processed.getWidth(), processed.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, processed);
            Allocation result = Allocation.createFromBitmap(rs, output);
            // 25 is the largest radius the intrinsic accepts.
            blur.setRadius(25);
            blur.setInput(input);
            // forEach writes into the result allocation and copyTo moves those pixels into output;
            // the destroy calls then free the native resources.
            blur.forEach(result);
            result.copyTo(output);
            input.destroy();
            result.destroy();
            blur.destroy();
            rs.destroy();
        } else {
            // stack blur for devices without the RenderScript blur intrinsic
            int w = processed.getWidth();
            int h = processed.getHeight();
            // Pixels are read as packed ARGB ints. The row pass and then the column pass below
            // both work on this array.
            int[] pixels = new int[w * h];
            processed.getPixels(pixels, 0, w, 0, 0, w, h);

            int wm = w - 1;
            int hm = h - 1;
            int wh = w * h;
            int radius = 25;
            int size = radius * 2 + 1;
            // divsum is the total triangular weight: size 51 gives (52 >> 1) = 26, and 26 squared
            // is 676, the sum of the weights 1..26..1.
            int divsum = (size + 1) >> 1;
            divsum *= divsum;
            int[] b = new int[wh];
            int[] g = new int[wh];
            int[] rCount = new int[wh];
            int[] edgeIndex = new int[Math.max(w, h)];
            int rsum, gsum, bsum;
            int rinsum, ginsum, binsum;
            int routsum, goutsum, boutsum;
            int p, p1, p2;
            int yi = 0;
            // dv maps any weighted channel sum, at most 255 * 676, to its average. 676 equals
            // divsum for radius 25; for example, a window of all-200 samples sums to 135200 and
            // maps back to 200.
            int div = 256 * divsum;
            int[] dv = new int[div];
            for (int i = 0; i < div; i++) {
                dv[i] = i / 676;
            }
            // Circular buffer holding the 51 RGB samples of the current window; stackPointer marks
            // the centre sample.
            int[][] stack = new int[size][3];
            int r1 = radius + 1;
            int stackPointer, stackStart, rbs;
            int[] sir;
            int y;

            // Row pass. Each row's window is primed with the pixels at offsets -25..25, clamped to
            // the first and last column, each weighted by 26 - |offset|. routsum collects the left
            // half including the centre (offset <= 0), and rinsum collects the right half.
            for (y = 0; y < h; y++) {
                rsum = gsum = bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
                for (int i = -radius; i <= radius; i++) {
                    p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                    sir = stack[i + radius];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0xff00) >> 8;
                    sir[2] = (p & 0xff);
                    rbs = r1 - Math.abs(i);
                    rsum += sir[0] * rbs;
                    gsum += sir[1] * rbs;
                    bsum += sir[2] * rbs;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                }
                stackPointer = radius;

                for (int x = 0; x < w; x++) {
                    // Row results are stored with red in b, green in g and blue in rCount, and the
                    // column pass reads them back in that same order.
                    b[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    rCount[yi] = dv[bsum];

                    // To slide one step, subtracting the left-half sum lowers every left-side
                    // weight by one; the sample leaving the window is then removed from routsum.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    // stackStart lands on the oldest slot (centre + 26, modulo 51), which holds
                    // the leaving sample; that slot is reused for the entering one.
                    stackStart = stackPointer - radius + size;
                    sir = stack[stackStart % size];

                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];

                    // The entering column x + 26 is clamped to the last column. It depends only on
                    // x, so it is computed on the first row and reused for the others.
                    if (y == 0) {
                        edgeIndex[x] = Math.min(x + radius + 1, wm);
                    }
                    p1 = pixels[y * w + edgeIndex[x]];

                    sir[0] = (p1 & 0xff0000) >> 16;
                    sir[1] = (p1 & 0xff00) >> 8;
                    sir[2] = (p1 & 0xff);

                    // The entering sample joins the right half, and adding rinsum raises every
                    // right-side weight by one.
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    // Advancing the centre moves the new centre sample from the right-half sums to
                    // the left-half sums, keeping the split at offset 0.
                    stackPointer = (stackPointer + 1) % size;
                    sir = stack[(stackPointer) % size];

                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];

                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];

                    yi++;
                }
            }

            // Column pass: the same sliding window runs down each column over the row results,
            // with the top and bottom rows clamped.
            for (int x = 0; x < w; x++) {
                rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
                // yp starts 25 rows above the top, and Math.max clamps those taps to row 0. yp
                // stops advancing at the last row index, so a short image repeats its bottom row.
                int yp = -radius * w;
                for (int i = -radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;
                    sir = stack[i + radius];
                    sir[0] = b[yi];
                    sir[1] = g[yi];
                    sir[2] = rCount[yi];
                    rbs = r1 - Math.abs(i);
                    rsum += b[yi] * rbs;
                    gsum += g[yi] * rbs;
                    bsum += rCount[yi] * rbs;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                    if (i < hm) {
                        yp += w;
                    }
                }
                yi = x;
                stackPointer = radius;
                for (y = 0; y < h; y++) {
                    // The original pixel's alpha byte is kept; only the three colour bytes are
                    // replaced by the averaged values.
                    pixels[yi] = (0xff000000 & pixels[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    stackStart = stackPointer - radius + size;
                    sir = stack[stackStart % size];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    // Row offset of the entering sample: y + 26, clamped to the last row, times w.
                    // It is computed on the first column and reused for the others.
                    if (x == 0) {
                        edgeIndex[y] = Math.min(y + r1, hm) * w;
                    }
                    p2 = edgeIndex[y] + x;
                    sir[0] = b[p2];
                    sir[1] = g[p2];
                    sir[2] = rCount[p2];
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackPointer = (stackPointer + 1) % size;
                    sir = stack[stackPointer];
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];
                    yi += w;
                }
            }

            // setPixels needs processed to be mutable; the blurred bitmap itself becomes the
            // output.
            processed.setPixels(pixels, 0, w, 0, 0, w, h);
            output = processed;
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        float origW = original.getWidth();
        float origH = original.getHeight();

        // The fit first scales to the full width and centres vertically. If the scaled height
        // overflows, yTrans goes negative and the height scale is used instead, centring
        // horizontally. For a 1080x1080 frame, a 2000x1000 image gets scale 0.54 and yTrans 270. A
        // 1000x2000 image gets yTrans -540, so it falls back to scale 0.54 with xTrans 270.
        float scaleX = width / origW;
        float scaleY = height / origH;
        float xTrans = 0;
        float yTrans = (height - origH * scaleX) / 2;
        float finalScale = scaleX;
        if (yTrans < 0) {
            xTrans = (width - origW * scaleY) / 2;
            yTrans = 0;
            finalScale = scaleY;
        }

        Matrix transformMatrix = new Matrix();
        transformMatrix.postTranslate(xTrans, yTrans);
        // preScale is applied before the earlier postTranslate, so points are scaled first and
        // then moved by the offsets.
        transformMatrix.preScale(finalScale, finalScale);
        canvas.drawBitmap(original, transformMatrix, paint);
        return output;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_arrageimage);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Static mode read by ImageProcessTask; "r" selects the blurred-background path.
        ThemeGridAdapter.scaleMode = "r";

        final String appFolderPath = getResources().getString(R.string.app_name);

        // Not cancellable, so the user cannot close it while the batch is still saving.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);

        activity = this;

        loadBannerAd();

        AppState.selectedImages.size();

        RelativeLayout contentLayout = findViewById(R.id.relative_theme_container);
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        RelativeLayout containerLayout = findViewById(R.id.relative_theme_container);
        bottomLayout = findViewById(R.id.accept_layout);
        addButtonLayout = findViewById(R.id.add_image_layout);
        imageGrid = findViewById(R.id.grid_raw_image);
        previewImage = findViewById(R.id.previewImage);

        backButton.setOnClickListener(new ArrangeBackClickListener(this));


        // Must follow the findViewById calls, because it sets the new adapter on imageGrid.
        refreshGrid();

        nextButton.setOnClickListener(new ExecuteTaskClickListener(this));

        addButtonLayout.setOnClickListener(new ArrangeRefreshClickListener(this));


        bottomLayout.setOnClickListener(new ArrangeCropRefreshClickListener(this));

        // Configures the library-wide ImageLoader with memory and disk caching, clearing views
        // before each load.
        adManager = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        adManager.init(configBuilder.build());


        previewImage.setVisibility(View.INVISIBLE);
        // Loads FFmpeg through FfmpegRunner, with FailureToastCallback as the load callback.
        loadLyricsData();

        // Created once per instance, with SelectLyricsCallback attached as the ad listener.
        // onPostExecute shows the ad only if it has finished loading.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new SelectLyricsCallback(this));
        }
    }

    /**
     * Writes bitmap as a quality-100 JPEG named "dd" plus index in the export folder under the app
     * folder on external storage, first removing any file with that name. ImageProcessTask calls
     * it with indexes 1 through imagePaths.size(), so the call where index equals size is the last
     * one. That call renames the adapter's items back to originalPaths and dismisses the loading
     * dialog.
     */
    public void saveImage(Bitmap bitmap, int index) {

        String appFolderPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);

        String fileName = "dd" + index + ".jpg";
        File saveDir = StringHelper.ensureDirectory(StringHelper.newBuilder(appFolderPath).append(File.separator).append(getString(R.string.video_export_folder)).toString());

        File imgFile = new File(saveDir, fileName);
        if (imgFile.exists()) {
            imgFile.delete();
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closed in finally, so the stream is released even when compress or flush throws.
                fileOutputStream.close();
            }

            //rename
            if (index == 0) {

                // The written file is renamed to its absolute path with every 'f' changed to 'd',
                // because String.replace acts on all occurrences, folder names included; the same
                // happens for index size + 1 below.
                File from = new File(imgFile.getAbsolutePath().toString());
                File to = new File(imgFile.getAbsolutePath().toString().replace("f", "d"));
                from.renameTo(to);

            }
            if (index == imagePaths.size() + 1) {

                File from = new File(imgFile.getAbsolutePath().toString());
                File to = new File(imgFile.getAbsolutePath().toString().replace("f", "d"));
                from.renameTo(to);


            }

            if (index == imagePaths.size()) {

                try {
                    renamedFiles = imageAdapter.items;

                    // Pairs the adapter's items with originalPaths by position. An exception here
                    // is printed, and the dialog is still dismissed below.
                    for (int i = 0; i < renamedFiles.size(); i++) {
                        File from = new File(renamedFiles.get(i).toString().replace("d", "f"));
                        File to = new File(originalPaths.get(i));
                        from.renameTo(to);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Reached only when this save succeeded; if writing the last image throws, the
                // outer catch dismisses the dialog instead.
                loadingDialog.dismiss();
            }


        } catch (Exception ib) {
            ib.printStackTrace();
            Log.e("Save : ", "Failed");
            // Only the final index dismisses the dialog, so a failure on an earlier image leaves
            // it open until the last call.
            if (index == imagePaths.size()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Static access to the instance's current adapter, which is replaced on every refreshGrid.
     */
    public static ThemeGridAdapter getAdapter(ArrangeImageActivity activity) {
        return activity.imageAdapter;
    }

    /**
     * Writes AppState.converted_bitmap to savePath as a quality 90 JPEG, then rebuilds the grid
     * from AppState.selectedImages. On any failure only a log line is written and the grid
     * stays as it was.
     */
    public void saveCollage() {

        try {
            FileOutputStream out = new FileOutputStream(new File(savePath));
            try {
                AppState.converted_bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            // indexOf finds the entry matching AppState.cropImageUri, and set keeps that entry's
            // grid position. If the path is not in the list, indexOf returns -1, set throws, and
            // the catch only logs.
            AppState.selectedImages.set(AppState.selectedImages.indexOf(AppState.cropImageUri.getPath()), savePath);
            refreshGrid();
        } catch (Exception e) {
            Log.e("Save : ", "Failed");
        }
    }

    /**
     * Requests a native banner ad; ArrangeImageAdListener is given both this activity and the ad
     * object.
     */
    public void loadBannerAd() {
        NativeBannerAd nativeAd = new NativeBannerAd(this, getResources().getString(R.string
                .fb_native_banner_ad));
        nativeAd.setAdListener(new ArrangeImageAdListener(this, nativeAd));
        nativeAd.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker success only opens EditImageActivity; the returned data is not put in the
        // intent.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent(getApplicationContext(), EditImageActivity.class);
            startActivityForResult(intent, EDIT_IMAGE_REQUEST);
        }

        // An editor success saves AppState.converted_bitmap and rebuilds the grid through
        // saveCollage.
        if (requestCode == EDIT_IMAGE_REQUEST && resultCode == RESULT_OK) {
            saveCollage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Redraws the grid on return from another screen; an exception is printed rather than
            // stopping the resume.
            imageAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads FFmpeg through the FfmpegRunner singleton, reporting failure through
     * FailureToastCallback; any exception thrown by the call itself is printed.
     */
    public void loadLyricsData() {
        try {
            FfmpegRunner.getInstance(this).load(new FailureToastCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the current selection into imagePaths. Later changes to AppState.selectedImages
     * show only after the next call.
     */
    public void reloadImagePaths() {
        imagePaths.clear();
        imagePaths.addAll(AppState.selectedImages);
        // A new list rather than a shared reference, so originalPaths keeps this order for
        // saveImage's renames even if imagePaths is rearranged later.
        originalPaths = new ArrayList<>(imagePaths);
    }

    public void refreshGrid() {
        reloadImagePaths();
        // A fresh adapter is built on each call, so saveImage reads items from the latest one.
        imageAdapter = new ThemeGridAdapter(this, imagePaths, 3);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * Scales the source by the larger of the two ratios so it covers the whole width-by-height
     * frame, centres it, and lets the overflow fall outside the canvas. A 2000x1000 image in a
     * 1080x1080 frame gets scale 1.08 and is drawn at 2160x1080 with left -540. When the size
     * already matches, the same bitmap object is returned.
     */
    public static Bitmap cropCenter(Bitmap sourceBitmap, int width, int height) {

        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        if (sourceWidth == width && sourceHeight == height) {
            return sourceBitmap;
        }

        float scaleX = (float) width / sourceWidth;
        float scaleY = (float) height / sourceHeight;
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Bitmap destinationBitmap = Bitmap.createBitmap(width, height, sourceBitmap.getConfig());
        Canvas canvas = new Canvas(destinationBitmap);
        canvas.drawBitmap(sourceBitmap, null, targetRect, null);

        return destinationBitmap;
    }


    /**
     * When StartActivity.layoutType is 1 the frame is screenWidth x screenHeight; otherwise it is a
     * screenWidth square.
     */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        Bitmap output;

        // The covering crop becomes the blurred background, and the uncropped bitmap is fitted on
        // top of it by blurBackgroundFit.
        if (StartActivity.layoutType == 1) {
            output = cropCenter(bitmap, screenWidth, screenHeight);
            return blurBackgroundFit(this, bitmap, output, screenWidth, screenHeight);
        } else {
            output = cropCenter(bitmap, screenWidth, screenWidth);
            return blurBackgroundFit(this, bitmap, output, screenWidth, screenWidth);
        }
    }

    /**
     * Same covering crop as cropCenter, but it takes height before width and always draws into a
     * new bitmap, even when the size already matches.
     */
    public Bitmap centerCropFit(Bitmap original, int height, int width) {
        float sourceWidth = (float) original.getWidth();
        float sourceHeight = (float) original.getHeight();

        float scaleX = (float) width / sourceWidth;
        float scaleY = (float) height / sourceHeight;
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Bitmap output = Bitmap.createBitmap(width, height, original.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(original, null, targetRect, null);
        return output;

    }

    /**
     * Scales so the longer side equals size and the other side keeps the aspect ratio, with
     * integer division truncating. A 1080x2340 frame with size 1080 becomes 498x1080, and a 1080
     * square stays 1080x1080.
     */
    public Bitmap scaleBitmap(Bitmap input, int size) {
        int imageWidth = input.getWidth();
        int imageHeight = input.getHeight();
        int resizeWidth;
        int resizeHeight;

        if (imageWidth >= imageHeight) {
            resizeWidth = size;
            resizeHeight = size * imageHeight / imageWidth;
            if (resizeHeight > size) {
                resizeHeight = size * size / resizeHeight;
            }
        } else {
            resizeHeight = size;
            resizeWidth = size * imageWidth / imageHeight;
            if (resizeWidth > size) {
                resizeHeight = size * size / resizeWidth;
                resizeWidth = size;
            }
        }
        return Bitmap.createScaledBitmap(input, resizeWidth, resizeHeight, true);
    }

    /**
     * Runs the whole batch off the UI thread, between onPreExecute showing the dialog and
     * onPostExecute moving on.
     */
    public class ImageProcessTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... requests) {

            // The "r" branch, set in onCreate, gives each image a blurred background and then caps
            // it to screenWidth; the other branch only crops to cover the frame.
            if (ThemeGridAdapter.scaleMode.equals("r")) {
                // i starts at 1, so files are numbered 1..N and saveImage recognizes the call
                // where i equals size as the last one.
                for (int i = 1; i <= imagePaths.size(); i++) {

                    Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(i - 1));
                    // An undecodable file is skipped. If it is the last one, the dialog is
                    // dismissed here, because saveImage is then never called with the final index
                    // and its rename-back step does not run.
                    if (bitmap == null) {
                        if (i == imagePaths.size()) {
                            loadingDialog.dismiss();
                        }
                        continue;
                    }
                    bitmap = prepareBitmap(bitmap);

                    bitmap = scaleBitmap(bitmap, screenWidth);
                    saveImage(bitmap, i);

                }
            } else {
                for (int i = 1; i <= imagePaths.size(); i++) {


                    Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(i - 1));
                    if (bitmap == null) {
                        if (i == imagePaths.size()) {
                            loadingDialog.dismiss();
                        }
                        continue;
                    }
                    Bitmap finalImage;
                    // Layout type 1 crops to the full screen; otherwise the image is cropped to a
                    // screenWidth square, with height passed first as centerCropFit expects.
                    if (StartActivity.layoutType == 1) {
                        finalImage = centerCropFit(bitmap, screenHeight, screenWidth);
                    } else {
                        finalImage = centerCropFit(bitmap, screenWidth, screenWidth);
                    }


                    saveImage(finalImage, i);
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reset after each batch. An interstitial that has loaded is shown instead of opening
            // SelectLyricsActivity directly.
            processedCount = 0;

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(getApplicationContext(), SelectLyricsActivity.class));
            }
        }

        @Override
        public void onPreExecute() {
            // Shown on the UI thread before doInBackground starts.
            loadingDialog.show();
            super.onPreExecute();
        }
    }

}
