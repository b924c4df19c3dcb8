/*
 * Shows each entry in the assets fonts folder in a grid through FontListAdapter. Back presses and
 * grid item taps are passed to listener objects that receive this activity. Any error while
 * listing the assets is printed, which leaves an empty but still clickable grid.
 */
package com.dortetra.lovelyricalvideomaker.theme7;

import app.videoeditor.handlers.BackClickListener;
import app.videoeditor.handlers.FontItemClickListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.FontListAdapter;

public class SelectFontStyleActivityTheme7 extends AppCompatActivity {
    public FontListAdapter fontAdapter;
    public GridView fontGrid;
    public ImageView backButton;
    public String[] fontNames;
    public static Typeface typeface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared activity_select_color layout supplies the grid; its color_grid view lists the
        // fonts here.
        setContentView(R.layout.activity_select_color);
        backButton =  findViewById(R.id.back_btn);
        TextView textView=findViewById(R.id.app_name);
        backButton.setOnClickListener(new BackClickListener(this));
        fontGrid =  findViewById(R.id.color_grid);
        try {
            // Lists bare file names under fonts; on any exception the stack trace is printed and
            // no adapter is attached.
            fontNames = getResources().getAssets().list("fonts");
            fontAdapter = new FontListAdapter(getApplicationContext(), fontNames);
            fontGrid.setAdapter(fontAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the click handler is attached even if the font listing threw.
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));

    }



}
