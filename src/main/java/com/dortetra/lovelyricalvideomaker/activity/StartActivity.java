/*
 * Home screen that lists the videos already made in the app's Video folder and shows a grid of
 * theme categories. Its buttons for create, folders, image picking, rating and my-creations each
 * get a listener class built with this activity. onCreate stores this instance in static fields
 * and creates the lyrics folder. It fetches categories from the server only while the static list
 * is empty, sets up the shared ImageLoader, and starts loading an Audience Network native ad and
 * an AdMob interstitial. Static fields hold process-wide state such as categories, appFolderPath,
 * lyricsVideoDir and layoutType. onResume re-lists the videos, and back asks for confirmation in a
 * dialog.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import app.ui.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.EmptyStateListener;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.dortetra.lovelyricalvideomaker.MyApplication;
import com.dortetra.lovelyricalvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.StartThemeActionListener;
import app.listeners.StartFinishClickListener;
import app.listeners.StartDialogDismissListener;
import app.listeners.RateAppClickListener;
import listeners.StartCreateClickListener;
import app.listeners.MyCreationClickListener;
import app.listeners.FolderClickListener;
import app.listeners.ImagePickClickListener;
import app.listeners.StartActivityLinkListener;
import app.listeners.StartAdListener;
import app.listeners.SongListResponseHandler;
import app.listeners.ErrorLogListener;

import app.gallery.CategoryAdapter;
import adapters.VideoListAdapter;

import model.Category;

import util.StringHelper;

public class StartActivity extends AppCompatActivity implements EmptyStateListener {
    /**
     * thumbIds is static but is cleared and refilled with the same four drawables in each
     * onCreate, so a second creation does not duplicate entries.
     */
    public static ArrayList<Integer> thumbIds = new ArrayList();
    /**
     * categories is static, so once it has been filled it survives a recreated activity and no new
     * network request is made.
     */
    public static ArrayList<Category> categories = new ArrayList();
    public static String appFolderPath = "";
    public static String lyricsVideoDir = "";
    public static String appName;
    /**
     * Set through setClickCount.
     */
    public static int layoutType;
    /**
     * currentActivity and startInstance point at the latest created instance. onDestroy clears
     * them only if they still point at that instance.
     */
    public static Activity currentActivity;
    public static StartActivity startInstance;
    /** Export settings: with enableHDVideo on, VideoEditorActivity captures full-height frames instead of squares. */
    public static Settings settings = new Settings();
    public static class Settings {
        public boolean enableHDVideo;
    }
    public boolean adLoaded;
    public String requestTag;
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public ImageLoader imageLoader;
    public RelativeLayout adContainer;
    public LinearLayout createButton;
    public TextView emptyText;
    public LinearLayout rateButton;
    public CategoryAdapter categoryAdapter;
    public CardView myCreationCard;
    public RecyclerView recyclerView;
    public RecyclerView videoRecyclerView;
    public VideoListAdapter videoListAdapter;
    public LinearLayout folderButton;
    public LinearLayout pickImageButton;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        currentActivity = this;
        startInstance = this;
        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.ltAds);

        createButton = findViewById(R.id.ltCreate);
        emptyText = findViewById(R.id.txtError);

        rateButton = findViewById(R.id.ltRate);
        myCreationCard = findViewById(R.id.myCreationBtn);

        appName = getString(R.string.app_name);

        LinearLayout moreAppsButton = findViewById(R.id.moreAppsBtn);

        recyclerView = findViewById(R.id.rvThemes);

        rateButton.setOnClickListener(new RateAppClickListener(this));
        createButton.setOnClickListener(new StartCreateClickListener(this));
        myCreationCard.setOnClickListener(new MyCreationClickListener(this));

        folderButton = findViewById(R.id.ltFolders);

        videoRecyclerView = findViewById(R.id.rvVideo);
        // The Video folder is listed here for the adapter and listed again just below for the
        // empty check.
        videoListAdapter = new VideoListAdapter(this, AppUtils.listVideoFiles(StringHelper.newStringBuilder("/").append(appName).append("/Video").toString()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setAdapter(videoListAdapter);

        if (AppUtils.listVideoFiles("/" + appName + "/Video").isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        // Creates the lyrics folder and sets appFolderPath and lyricsVideoDir before the folder button
        // is wired.
        createLyricsDirectory();
        folderButton.setOnClickListener(new FolderClickListener(this));
        pickImageButton = findViewById(R.id.ltImages);

        pickImageButton.setOnClickListener(new ImagePickClickListener(this));
        thumbIds.clear();
        thumbIds.add(Integer.valueOf(R.drawable.theme_thum_1));
        thumbIds.add(Integer.valueOf(R.drawable.theme_thum_2));

        thumbIds.add(Integer.valueOf(R.drawable.theme_thum_3));
        thumbIds.add(Integer.valueOf(R.drawable.theme_thum_4));

        // The adapter shares the static categories list, so it shows whatever the server response
        // handler puts in it.
        categoryAdapter = new CategoryAdapter(this, categories, thumbIds, new StartActivityLinkListener(this));
        // Themes are laid out in a 3-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The lists are made non-focusable and the ad view asks for focus at the end of onCreate,
        // so neither RecyclerView takes the initial focus.
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(categoryAdapter);

        // The request goes out only when nothing has been loaded yet. Otherwise the adapter is
        // just told to redraw the existing data.
        if (categories.size() == 0) {
            // The URL can be overridden by the "category.server.url" system property. The response
            // goes to SongListResponseHandler and errors go to ErrorLogListener.
            JsonArrayRequest stringRequest = new JsonArrayRequest(System.getProperty("category.server.url", "http://media-server.example/api/dortetra/Photolyricalstatuszone.php"),
                    new SongListResponseHandler(this), new ErrorLogListener(this));
            MyApplication.getInstance().addToRequestQueue(stringRequest, requestTag);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
        imageLoader = ImageLoader.getInstance();
        ImageLoader imageLoader1 = imageLoader;
        // Images are cached in memory and on disk, and each view is reset before a new image loads
        // into it.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        builder.defaultDisplayImageOptions(optionsBuilder.build());
        imageLoader1.init(builder.build());
        // The native ad reaches populateNativeAd through StartAdListener once it has loaded.
        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_ad_id));
        nativeAd.setAdListener(new StartAdListener(this, nativeAd));
        nativeAd.loadAd();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstatial_ad_unit_id));
        InterstitialAd interstitialAd1 = interstitialAd;
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd1.loadAd(request);
        // The interstitial's listener is attached after loadAd has been called.
        interstitialAd.setAdListener(new StartThemeActionListener(this));
        findViewById(R.id.rvVideo).setFocusable(false);
        findViewById(R.id.adview).requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-lists the folder, so videos made or deleted on other screens show on return.
        videoListAdapter.paths = AppUtils.listVideoFiles("/" + appName + "/Video");
        videoListAdapter.notifyDataSetChanged();
        emptyText.setVisibility(videoListAdapter.paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Guards against clearing a reference that a newer instance has already taken over.
        if (currentActivity == this) {
            currentActivity = null;
        }
        if (startInstance == this) {
            startInstance = null;
        }
        super.onDestroy();
    }

    public static RelativeLayout getAdContainer(StartActivity activity) {
        return activity.adContainer;
    }

    public int clickCount;

    public static int getClickCount(StartActivity activity) {
        return activity.clickCount;
    }

    /**
     * Stores the choice on the instance and returns the value that was set.
     */
    public static int setClickCount(StartActivity activity, int clickCount) {
        activity.clickCount = clickCount;
        // The same choice is the launch mode the later screens read (1: the theme picker's
        // full-screen themes).
        layoutType = clickCount;
        return clickCount;
    }

    public static void populateNativeAd(StartActivity activity, NativeAd nativeAd) {
        activity.populateNativeAd(nativeAd);
    }

    /**
     * Deletes children first, because File.delete does not remove a non-empty directory. Failed
     * deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    public void showEmptyView(Context context) {
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters the ad from earlier views, inflates a new banner into native_ad_container, and
     * binds the ad's text to it. Only the title and the call-to-action button are registered as
     * clickable.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the LinearLayout itself is returned, then added by
        // hand.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.custome_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is emptied so only one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.custom_media_view);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when there is no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * appFolderPath ends with "/". lyricsVideoDir is set to the absolute path even if the folders
     * could not be created, since the mkdirs results are ignored.
     */
    public void createLyricsDirectory() {
        // For example, external storage "<ext>" and app name "App" give appFolderPath "<ext>/App/"
        // and lyricsVideoDir "<ext>/App/lyricsvideo".
        appFolderPath = (Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/").toString();
        File file = new File(appFolderPath, "lyricsvideo");
        if (!file.exists()) {
            // mkdirs also creates a missing app folder above "lyricsvideo".
            file.mkdirs();
            file.mkdir();
        }
        lyricsVideoDir = file.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.CommondialogTheme);
        // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully transparent, so only
        // the layout's own background shows.
        dialog.requestWindowFeature(1);
        // The dialog cannot be cancelled, so only the exit and cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((RelativeLayout) dialog.findViewById(R.id.ltExit)).setOnClickListener(new StartFinishClickListener(this));
        ((RelativeLayout) dialog.findViewById(R.id.ltCancel)).setOnClickListener(new StartDialogDismissListener(this, dialog));
        dialog.show();
    }
}
