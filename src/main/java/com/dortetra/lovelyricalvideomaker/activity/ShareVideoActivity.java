/*
 * Plays a finished video and lets the user share it. onCreate takes the video path from the
 * "outpath" extra and asks the media scanner to index it. It deletes leftover temp files and the
 * folder named by lyricslibspath, probes the video's size to choose a portrait layout, starts
 * playback, and loads a native ad and a rating dialog. updateProgress fills the time labels and
 * seek bar, then posts progressRunnable on progressHandler. Each share button sends an ACTION_SEND
 * intent holding a FileProvider URI for outputPath, and isFromShare decides where back leads.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import com.codemybrainsout.ratingdialog.RatingDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.dortetra.lovelyricalvideomaker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import helper.ActivityHelper;

import app.listeners.ShareVideoBackClickListener;
import app.listeners.ShareVideoCompletionListener;
import app.listeners.ShareVideoHomeClickListener;
import app.listeners.ShareVideoNativeAdListener;
import app.listeners.ShareVideoNoopTask;
import app.listeners.ShareVideoPlayPauseListener;
import app.listeners.ShareVideoStartTask;

import util.StringHelper;

/**
 * Share-button clicks come to onClick here. The back, home and play/pause icons, video completion
 * and the native ad each use a listener class built with this activity.
 */
public class ShareVideoActivity extends Activity implements View.OnClickListener {
    public Drawable backgroundDrawable;
    public VideoView videoView;

    public TextView durationText;
    /**
     * Used only for the delayed noopRunnable in onResume. Progress refreshes go through
     * progressHandler instead.
     */
    public Handler handler = new Handler();
    public String outputPath;

    public ColorDrawable colorDrawable;
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout shareButton;
    public SeekBar seekBar;
    public LinearLayout whatsappButton;
    public RelativeLayout videoContainer;

    public Handler progressHandler = new Handler();
    public ImageView ivHome, ivBack, ivPause;
    public TextView currentTimeVideo;
    /**
     * Both runnables are built with this activity when the instance is constructed, before
     * onCreate has looked up any views.
     */
    public Runnable progressRunnable = new ShareVideoStartTask(this);
    public Runnable noopRunnable = new ShareVideoNoopTask(this);

    /**
     * The rating settings go to the codemybrainsout RatingDialog builder: session count 1 and a
     * rating threshold of 3.0.
     */
    public void showRatingDialog() {
        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.session(1);
        builder.threshold(3.0f);
        builder.build().show();
    }

    /**
     * Holds the last folder listing taken by cleanTempFiles. It stays null if that folder was not
     * a directory.
     */
    public File[] tempFiles = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);

        new ActivityHelper(this);

        // Replaces the VM policy so that file URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        videoView = findViewById(R.id.videoView);

        ivHome = findViewById(R.id.ivHome);
        ivBack = findViewById(R.id.ivBackBtn);

        videoContainer = findViewById(R.id.adViewLayout);
        RelativeLayout adLayout = findViewById(2131296400);
        LinearLayout socialMediaContainer = findViewById(R.id.llControlVideo);

        currentTimeVideo = findViewById(R.id.currentTimeVideo);
        durationText = findViewById(R.id.totalTimeVideo);

        ivPause = findViewById(R.id.playPauseButton);
        seekBar = findViewById(R.id.seekBar);


        TextView removeAdsVideoText = findViewById(R.id.tv_remove_immutableads_video);

        facebookButton = findViewById(R.id.fblayout);
        facebookButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.instalayout);
        instagramButton.setOnClickListener(this);

        shareButton = findViewById(R.id.sharelayout);
        shareButton.setOnClickListener(this);

        whatsappButton = findViewById(R.id.whatsapplayout);
        whatsappButton.setOnClickListener(this);


        // Builds "<external storage>/<app name>/Video" and a timestamped file name in it. The
        // existing note below explains that the caller's extra takes its place.
        String path = Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.app_name);
        final String folderPath = StringHelper.joinPath(path, "/Video").toString();
        File showdir = new File(folderPath);
        StringBuilder pathBuilder = StringHelper.absolutePathBuilder(showdir.getAbsoluteFile());

        // Gives a name like "video_" + formatTimestamp(now) + ".mp4" inside the Video folder.
        outputPath = pathBuilder
                .append(File.separator)
                .append("video_")
                .append(formatTimestamp(System.currentTimeMillis()))
                .append(".mp4").toString();

        // The path passed by the caller replaces the generated one
        outputPath = getIntent().getStringExtra("outpath");

        MediaScannerConnection.scanFile(this, new String[]{outputPath}, new String[]{"video/*"},
                null);
        // Runs after outputPath is set, so a finished file whose name contains "temp" would also
        // be deleted.
        cleanTempFiles();

        // A throwaway MediaPlayer, prepared synchronously, only to read the video's width and
        // height before layout.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(outputPath);
            mp.prepare();
            // For example, 720x1280 is portrait, so the container gets height 0 and weight 9.1 and
            // takes its share of the parent's space. A 1280x720 video leaves the layout unchanged.
            if (mp.getVideoWidth() < mp.getVideoHeight()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params.weight = 9.1f;
                videoContainer.setLayoutParams(params);
            }
            // Reached only if setDataSource and prepare succeed, so a file that cannot be read
            // leaves the home icon with its layout visibility.
            ivHome.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the probe player is freed whether or not probing threw.
            mp.release();
        }

        try {
            videoView.setVideoPath(outputPath);
            videoView.setOnCompletionListener(new ShareVideoCompletionListener(this));
            videoView.start();
            // Starts the progress loop at once, alongside the first playback.
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        new File(outputPath);

        ivBack.setOnClickListener(new ShareVideoBackClickListener(this));
        ivHome.setOnClickListener(new ShareVideoHomeClickListener(this));

        ivPause.setOnClickListener(new ShareVideoPlayPauseListener(this));

        // getBooleanExtra returns false when the extra is missing. The catch also falls back to
        // false.
        try {
            isFromShare = getIntent().getBooleanExtra("isFromShare", false);
        } catch (Exception e) {
            e.printStackTrace();
            isFromShare = false;
        }

        // The seek bar only shows progress; the user cannot drag it to seek.
        seekBar.setEnabled(false);

        String adMobNativeAdId = getResources().getString(R.string.admob_native_ad_unit_id);
        // Requests one AdMob unified native ad, which is delivered to ShareVideoNativeAdListener.
        AdLoader.Builder adMobNativeAd = new AdLoader.Builder(this, adMobNativeAdId);
        ShareVideoNativeAdListener adMobNativeAdListener = new ShareVideoNativeAdListener(this);
        adMobNativeAd.forUnifiedNativeAd(adMobNativeAdListener);

        AdLoader adLoader = adMobNativeAd.build();

        adLoader.loadAd(new AdRequest.Builder().build());

        String temp = getResources().getString(R.string.app_name);

        // Gives "<external storage>/<app name>/<lyricslibspath>". That folder and everything in it
        // is removed below, after playback has started.
        String lyricsVidDirPath = Environment.getExternalStorageDirectory() + "/"
                + temp + "/" + getString(R.string.lyricslibspath);

        File dir = new File(lyricsVidDirPath);
        deleteRecursively(dir);
        showRatingDialog();
    }

    public static ColorDrawable getColorDrawable(ShareVideoActivity activity) {
        return activity.colorDrawable;
    }

    /**
     * The pattern "dd-MM-yyyy_HH-mm-ss" yields a file-name part with dashes and an underscore but
     * no colons or slashes. It uses the default locale and time zone.
     */
    public static String formatTimestamp(long when) {
        final SimpleDateFormat sdf =
                new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
        return sdf.format(new Date(when)).toUpperCase();
    }

    /**
     * Deletes children first, because File.delete does not remove a non-empty directory. Failed
     * deletes are ignored.
     */
    public final void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            for (File file :
                    dir.listFiles()) {
                deleteRecursively(file);
            }
        }
        dir.delete();
    }

    /**
     * Deletes files directly inside the app's Video folder whose names contain "temp" anywhere.
     * For example "clip_temp1.mp4" is removed and "video_1.mp4" is kept. Subfolders are not walked
     * into.
     */
    public void cleanTempFiles() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        final String folderPath = StringHelper.buildDirPath(this, R.string.app_name, new StringBuilder(), "/Video");
        // The folder path from StringHelper.buildDirPath is resolved relative to external storage.
        File showdir = new File(externalStorageDirectory, folderPath);
        if (showdir.isDirectory()) {
            tempFiles = showdir.listFiles();
            for (int i = 0; i < tempFiles.length; i++) {
                if (tempFiles[i].getName().contains("temp")) {
                    tempFiles[i].delete();
                }
            }
        }
    }

    /**
     * Converts milliseconds to "mm:ss": whole minutes, then leftover seconds. For example 125000
     * ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". Times of an hour or more keep
     * counting minutes, such as "62:05".
     */
    public void updateProgress() {

        // The seek bar's max and progress are both in milliseconds, so progress maps straight onto
        // the bar.
        seekBar.setMax(videoView.getDuration());

        currentTimeVideo.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));
        durationText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));
        seekBar.setProgress(videoView.getCurrentPosition());

        // Posts progressRunnable on progressHandler to run 10 ms later.
        progressHandler.postDelayed(progressRunnable, 10);
    }

    @Override
    public void onBackPressed() {
        // Stops playback before either leaving path.
        videoView.stopPlayback();

        // When opened from a share flow, back starts StartActivity. Otherwise it returns to the
        // previous screen.
        if (isFromShare) {
            Intent intent = new Intent(this, StartActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so StartActivity
            // becomes the only screen in the new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isFromShare;

    @Override
    public void onClick(View v) {
        // The authority is the package name plus ".provider", which must match the manifest's
        // FileProvider. The URI is built on every click, before the view id is checked, and
        // FileProvider throws IllegalArgumentException for a file outside its configured paths.
        Uri outPutUri = FileProvider.getUriForFile(this,
                getPackageName() + ".provider", new File(outputPath));
        String message = "";
        switch (v.getId()) {
            case R.id.instalayout:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // setPackage limits the intent to that one app. If the app is missing,
                // startActivity throws ActivityNotFoundException and the toast below is shown.
                shareIntent.setPackage("com.instagram.android");
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        StringHelper.newStringBuilder("Download app from Store : \n market://details?id=").append(getPackageName()).toString());
                shareIntent.putExtra(Intent.EXTRA_STREAM, outPutUri);
                message = "instagram have not been installed.";

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.fblayout:
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setType("video/*");
                shareIntent1.setPackage("com.facebook.katana");
                shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent1.putExtra(Intent.EXTRA_TEXT,
                        StringHelper.newStringBuilder("Download app from Store : \n market://details?id=").append(getPackageName()).toString());
                shareIntent1.putExtra(Intent.EXTRA_STREAM, outPutUri);
                message = "FB have not been installed.";
                try {
                    startActivity(shareIntent1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.whatsapplayout:
                Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                shareIntent2.setType("video/*");
                shareIntent2.setPackage("com.whatsapp");
                shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent2.putExtra(Intent.EXTRA_TEXT,
                        StringHelper.newStringBuilder("Download app from Store : \n market://details?id=").append(getPackageName()).toString());
                shareIntent2.putExtra(Intent.EXTRA_STREAM, outPutUri);
                message = "Whatsapp have not been installed.";
                try {
                    startActivity(shareIntent2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sharelayout:
                Intent shareIntent3 = new Intent(Intent.ACTION_SEND);
                shareIntent3.setType("video/*");
                shareIntent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent3.putExtra(Intent.EXTRA_TEXT,
                        StringHelper.newStringBuilder("Download app from Store : \n market://details?id=").append(getPackageName()).toString());
                shareIntent3.putExtra(Intent.EXTRA_STREAM, outPutUri);
                message = "try again";
                try {
                    startActivity(shareIntent3);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        videoView.pause();
        // Puts backgroundDrawable on the video view while it is paused.
        videoView.setBackgroundDrawable(backgroundDrawable);
        // Shows the play icon to match the paused state.
        ivPause.setImageResource(R.drawable.btn_player_play);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts noopRunnable on handler to run 3000 ms later.
        handler.postDelayed(noopRunnable, 3000);
    }
}
