/*
 * A settings screen with one toggle row whose icon reflects the all-caps preference held by
 * PreferenceHelper. onCreate creates the helper before refreshToggleIcon reads it; taps on the row
 * go to AllCapsToggleListener and the back button to SettingBackClickListener.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetra.lovelyricalvideomaker.R;

import common.PreferenceHelper;

import app.listeners.SettingBackClickListener;
import app.listeners.AllCapsToggleListener;

public class SettingActivity extends AppCompatActivity {

    public PreferenceHelper settingsPrefs;
    public ImageView backBtn;
    public RelativeLayout toggleLayout;
    public ImageView soundToggleIcon;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsPrefs = new PreferenceHelper(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        toggleLayout = findViewById(R.id.all_captial_all_text);
        backBtn = findViewById(R.id.header_back_btn);
        // soundToggleIcon must be assigned before refreshToggleIcon runs, since that method sets
        // the image on this view.
        soundToggleIcon = findViewById(R.id.sound);
        TextView headerTitle = findViewById(R.id.header_title);
        TextView captionToggle = findViewById(R.id.all_caption_toggle);

        refreshToggleIcon();
        backBtn.setOnClickListener(new SettingBackClickListener(this));
        toggleLayout.setOnClickListener(new AllCapsToggleListener(this));
    }

    /**
     * Picks the sound-on icon when isAllCaps is true and the sound-off icon otherwise; it runs
     * once in onCreate and must run again after the preference changes for the icon to match.
     */
    public void refreshToggleIcon() {
        ImageView imageView;
        int iconResId;
        if (settingsPrefs.isAllCaps()) {
            imageView = soundToggleIcon;
            iconResId = R.drawable.ic_sound_35;
        } else {
            imageView = soundToggleIcon;
            iconResId = R.drawable.ic_sound_off_34;
        }
        imageView.setImageResource(iconResId);
    }

}
