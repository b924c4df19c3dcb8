/*
 * Image picker screen that groups device photos by folder and keeps a strip of the chosen images.
 * On create it sets up the shared image loader and clears a hidden temp folder, the shared
 * selection list and the strip. It then shows a blocking loading dialog and, 200 ms later, posts a
 * runnable from the folder package. loadFolders queries MediaStore, groups the paths by bucket
 * name into the static folders list, binds that list to the folder grid and dismisses the dialog.
 * Selections live in AppState.selectedImages; addSelectedImage adds one thumbnail, and onResume
 * rebuilds the whole strip from that list.
 */
package com.dortetra.lovelyricalvideomaker.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;
import com.dortetra.lovelyricalvideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;

import app.gallery.AlbumAdapter;
import app.gallery.ImageListAdapter;

import app.folder.BackClickListener;
import app.folder.ConfirmClickListener;
import app.folder.FolderInfo;
import app.folder.FolderLoadCallbackImpl;
import app.folder.FolderLoadRunnable;
import app.folder.FolderTouchListener;
import app.folder.InterstitialAdHandler;
import app.folder.PreferencesHelper;
import app.folder.RemoveImageClickListener;

import common.AppState;

public class FolderActivity extends AppCompatActivity {


    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity currentActivity;
    public  static RelativeLayout getTutorialOverlay(FolderActivity obj) {
        return obj.tutorialOverlay;
    }
    public RelativeLayout tutorialOverlay;
    public Dialog previewDialog;
    public static String firstTimeKey="first_time";
    public PreferencesHelper prefs;
    public ImageLoader imageLoader;


    public int currentIndex = 0;
    public ImageView galleryButton;
    public ImageView confirmButton;
    public LinearLayout selectedContainer;
    public TextView selectedCountText;
    public TextView headerText;
    public GridView imageGrid;
    public TwoWayGridView folderGrid;


    /**
     * Static, so it is shared by every instance; loadFolders clears and refills it on each call.
     */
    public static ArrayList<FolderInfo> folders = new ArrayList();
    /**
     * Scratch flag that the bucket search in loadFolders sets for each cursor row.
     */
    public boolean hasBucket;
    public AlbumAdapter folderAdapter;

    public  static ImageListAdapter getCallback(FolderActivity obj) {
        return obj.callback;
    }

    public  static ImageListAdapter setCallback(FolderActivity obj, ImageListAdapter adapter) {
        obj.callback = adapter;
        return adapter;
    }

    public  static GridView getImageGrid(FolderActivity obj) {
        return obj.imageGrid;
    }

    public ImageListAdapter callback;
    public Dialog loadingDialog;
    public InterstitialAd interstitialAd;


    /**
     * Touches views (setAdapter, dismiss), so it has to run on the UI thread. On any exception the
     * list stays partly or wholly filled, the adapter may stay unset, and the dialog is still
     * dismissed.
     */
    public ArrayList<FolderInfo> loadFolders() {


        folders.clear();
        Cursor cursorExternal = null;
        try {
            Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projectionPhotos = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Sorting newest first orders paths within each folder by date taken, and orders
            // folders by their newest image. For rows 1 (Camera), 2 (Screens), 3 (Camera) the
            // result is Camera [1, 3] and Screens [2].
            cursorExternal = getApplicationContext().getContentResolver().query(uriExternal, projectionPhotos, null, null, "datetaken DESC");
            // Throws if the column is absent; a null cursor fails here too. Both cases land in the
            // catch below.
            int column_index_data = cursorExternal.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int BUCKET_DISPLAY_NAME_COL = cursorExternal.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);



            int index=0;
            while (cursorExternal.moveToNext()) {

                String absolutePathOfImage = cursorExternal.getString(column_index_data);

                Log.e("Column", absolutePathOfImage);
                Log.e("Folder", String.valueOf(cursorExternal.getString(BUCKET_DISPLAY_NAME_COL)));


                // Look for an existing entry for this image's bucket
                for (int i=0; i<folders.size(); i++){

                    if (TextUtils.equals(folders.get(i).folderName, cursorExternal.getString(BUCKET_DISPLAY_NAME_COL))) {
                        hasBucket = true;
                        index=i;
                        break;

                    } else {
                        hasBucket = false;
                    }

                }


                if (hasBucket){


                    // Builds a copy with the new path appended and swaps it in, so each added
                    // image costs a copy of the folder's current list.
                    ArrayList<String> files = new ArrayList<>();
                    files.addAll(folders.get(index).imagePaths);
                    files.add(absolutePathOfImage);
                    folders.get(index).imagePaths = files;

                }
                else {



                    ArrayList<String> files = new ArrayList<>();
                    files.add(absolutePathOfImage);

                    FolderInfo folder = new FolderInfo();
                    folder.folderName = cursorExternal.getString(BUCKET_DISPLAY_NAME_COL);
                    folder.imagePaths = files;

                    folders.add(folder);
                }


            }

            // Logging only; nothing here changes the data.
            for (int i=0; i<folders.size(); i++){

                Log.e("FOLDER",String.valueOf(folders.get(i).folderName));
                for (int j=0;  j<folders.get(i).imagePaths.size(); j++){

                    Log.e("FILE",folders.get(i).imagePaths.get(j));
                }



            }
            folderAdapter = new AlbumAdapter(getApplicationContext(), folders);
            folderGrid.setAdapter(folderAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released even when parsing throws.
            if (cursorExternal != null) cursorExternal.close();
        }

        // Placed after the try, so the loading dialog closes whether or not the scan succeeded.
        loadingDialog.dismiss();
        return folders;
    }

    /**
     * Does no background work: onPreExecute shows the preview dialog, and onPostExecute creates
     * the interstitial, starts loading it with video caching and hands this task to the ad
     * listener.
     */
    public class AdLoadTask extends AsyncTask<String, Void, String> {
        public FolderActivity folderActivity = FolderActivity.this;

        @Override
        public void onPreExecute() {

            previewDialog.show();

            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... arg0) {
            return null;

        }

        @Override
        public void onPostExecute(String r) {
            super.onPostExecute(r);
            interstitialAd = new InterstitialAd(getApplicationContext(),getString(R.string.ad_viewnumber_interstitial_adUnit_id));
            interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

            interstitialAd.setAdListener(new InterstitialAdHandler(this));
        }
    }



    @Override
    public void onBackPressed() {

        // The overlay's background doubles as tutorial state: non-null means the tutorial is still
        // showing, so the first back press only clears it.
        if (tutorialOverlay.getBackground()!=null){

            tutorialOverlay.setBackground(null);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        currentActivity = this;

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        imageLoader.init(configBuilder.build());

        prefs = new PreferencesHelper(this);

        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.podcall_dialog);

        tutorialOverlay = findViewById(R.id.tutorialOverlay);

        // The flag is written as soon as the overlay is shown, so the tutorial appears on first
        // launch only, even if the user leaves before dismissing it.
        if (!prefs.preferences.getBoolean(firstTimeKey,false)){

            tutorialOverlay.setVisibility(View.VISIBLE);

            prefs.preferences.edit().putBoolean(firstTimeKey,true).apply();

        }

        tutorialOverlay.setOnTouchListener(new FolderTouchListener(this));





        // Builds external storage root + "/" + app name + "/.tempImages" and deletes that tree at
        // startup, clearing leftovers from an earlier session.
        File tempDir = new File(StringHelper.joinPath(Environment.getExternalStorageDirectory().toString(), "/").append(getResources().getString(R.string.app_name)).append("/.tempImages").toString());
        deleteRecursive(tempDir);


        loadingDialog.setCancelable(false);

        confirmButton = findViewById(R.id.confirmButton);

        selectedContainer = findViewById(R.id.selectedImageContainer);
        galleryButton = findViewById(R.id.galleryButton);
        selectedCountText = findViewById(R.id.selectedCountText);
        headerText = findViewById(R.id.headerText);
        // Each new instance starts with an empty strip and an empty shared selection.
        selectedContainer.removeAllViews();
        AppState.selectedImages.clear();
        folderGrid = findViewById(R.id.folderGrid);
        imageGrid = findViewById(R.id.imageGrid);
        // Fixed at four thumbnails per row, whatever the screen width.
        imageGrid.setNumColumns(4);


        previewDialog = new Dialog(this, R.style.MyDialogTheme);
        previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewDialog.setContentView(R.layout.image_preview_layout);


        folderGrid.setOnItemClickListener(new FolderLoadCallbackImpl(this));
        galleryButton.setOnClickListener(new ConfirmClickListener(this));
        confirmButton.setOnClickListener(new BackClickListener(this));


        // Shown before the post, and set non-cancelable above. The 200 ms delay lets the layout
        // and dialog draw before the scan blocks the UI thread.
        loadingDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new FolderLoadRunnable(this), 200);



    }

    public static Dialog getPreviewDialog(FolderActivity obj) {
        return obj.previewDialog;
    }

    public void addSelectedImage(String st) {
        View vie = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.selected_layout, null, false);
        RoundedImageView img = vie.findViewById(R.id.selectedImage);
        ImageView deletebtn = vie.findViewById(R.id.deletebtn);
        DisplayImageOptions opt = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + st, img, opt);
        // Corner radius scales at 25 px per 1080 px of screen width; at 720 px, 720*25/1080 = 16
        // after integer division.
        img.setCornerRadius(getResources().getDisplayMetrics().widthPixels*25/1080);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        deletebtn.setOnClickListener(new RemoveImageClickListener(this,vie));
        // Inserted at index 0, so the newest entry appears first in the strip.
        selectedContainer.addView(vie, 0);
        selectedCountText.setText(StringHelper.startBuilder("Selected Images(").append((AppState.selectedImages.size())).append(")").toString());
    }

    /**
     * Depth first, so children are removed before their parent, since deleting a directory that
     * still has contents fails. Files are deleted directly without recursion.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }


    @Override
    public void onResume() {
        // Also runs right after onCreate, so the strip always mirrors AppState.selectedImages when
        // the screen becomes visible.
        selectedContainer.removeAllViews();
        selectedCountText.setText(StringHelper.startBuilder("Selected Images(").append(AppState.selectedImages.size()).append(")").toString());
        // Walks the list backwards because addSelectedImage inserts at index 0. For [a, b, c] it
        // adds c, then b in front, then a, leaving the strip as a, b, c in list order.
        for (int i = AppState.selectedImages.size()-1; i>=0;i--){
            addSelectedImage((String) AppState.selectedImages.get(i));
        }
        super.onResume();
    }
}
