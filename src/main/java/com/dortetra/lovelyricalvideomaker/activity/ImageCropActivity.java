/*
 * Shows the image at AppState.cropImageUri in a crop view that loads it asynchronously and allows
 * any aspect ratio. CropConfirmClickListener and CropBackClickListener are given this activity and
 * act on cropView. ArrangeImageActivity.saveCollage later looks up this same URI's path in
 * AppState.selectedImages.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.cropper.CropImageView;

import common.AppState;

import app.listeners.CropConfirmClickListener;
import app.listeners.CropBackClickListener;

public class ImageCropActivity extends Activity {

    public ImageView backButton;
    public ImageView confirmButton;
    public CropImageView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        cropView = findViewById(R.id.image_view);
        backButton = findViewById(R.id.back);
        confirmButton = findViewById(R.id.next);

        TextView heading = findViewById(R.id.txt_heading);

        cropView.setImageUriAsync(AppState.cropImageUri);
        cropView.setFixedAspectRatio(false);

        confirmButton.setOnClickListener(new CropConfirmClickListener(this));
        backButton.setOnClickListener(new CropBackClickListener(this));
    }
}
