/*
 * Shows the saved videos from the app's Video folder in a grid, or an empty-state layout when the
 * folder has none. onCreate lists the folder, builds the adapter only when files exist, and sets
 * each view's visibility from that result. showEmptyView lets other code reveal the empty layout
 * later.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import app.ui.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.EmptyStateListener;

import com.dortetra.lovelyricalvideomaker.R;

import app.listeners.MyCreationBackClickListener;
import app.listeners.MyCreationItemClickListener;

import app.gallery.VideoListAdapter;

import util.StringHelper;

public class MyCreationActivity extends AppCompatActivity implements EmptyStateListener {

    public LinearLayout emptyLayout;
    public ImageView backButton;
    public GridView videoGrid;
    public VideoListAdapter videoAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void showEmptyView(Context context) {
        // Only reveals the empty layout; the grid's visibility and the passed context are left as
        // they are.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        videoGrid = findViewById(R.id.my_creation_grid);
        backButton = findViewById(R.id.header_back_btn);
        emptyLayout = findViewById(R.id.empty);

        backButton.setOnClickListener(new MyCreationBackClickListener(this));
        // The adapter is created only for a non-empty list, so with no videos videoAdapter stays
        // null and the grid gets no adapter.
        if (AppUtils.listVideoFiles("/" + StartActivity.appName + "//Video").size() > 0) {
            videoAdapter = new VideoListAdapter(this, AppUtils.listVideoFiles(StringHelper.newBuilder("/").append(StartActivity.appName).append("/Video").toString()));
            videoGrid.setAdapter(videoAdapter);
            videoGrid.setVisibility(View.VISIBLE);
        }
        else {
            videoGrid.setVisibility(View.GONE);
        }

        // Attached whether or not an adapter was set; with an empty folder the grid is hidden and
        // has no items to tap.
        videoGrid.setOnItemClickListener(new MyCreationItemClickListener(this));

        if(AppUtils.listVideoFiles("/" + StartActivity.appName + "/Video").isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
