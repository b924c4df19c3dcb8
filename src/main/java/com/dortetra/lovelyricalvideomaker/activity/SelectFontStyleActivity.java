/*
 * Lists the file names in the app's "fonts" asset folder, shows them in a grid, and hands item
 * taps to a separate listener that receives this activity. It reuses the theme-picker layout, so
 * the grid is found by its themeGrid id.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetra.lovelyricalvideomaker.R;

import app.listeners.FontStyleBackClickListener;
import app.listeners.FontStyleItemClickListener;

import app.gallery.FontListAdapter;

public class SelectFontStyleActivity extends AppCompatActivity {

    public ImageView backButton;
    public GridView fontGrid;
    public FontListAdapter fontAdapter;
    public String[] fontNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_theme);
        backButton =  findViewById(R.id.header_back_btn);
        TextView headerTitle =  findViewById(R.id.header_title);

        backButton.setOnClickListener(new FontStyleBackClickListener(this));

        fontGrid = findViewById(R.id.themeGrid);

        // If listing the assets throws, the error is only printed, fontNames stays null and the
        // grid keeps no adapter.
        try {
            fontNames = getResources().getAssets().list("fonts");
            fontAdapter = new FontListAdapter(getApplicationContext(),fontNames);
            fontGrid.setAdapter(fontAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fontGrid.setOnItemClickListener(new FontStyleItemClickListener(this));

    }

}
