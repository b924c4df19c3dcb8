/*
 * Shows the splash layout and posts a SplashStartTask to run 3000 ms later on a Handler tied to
 * the main thread. Back removes that pending task first, so it does not run after the user has
 * left.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dortetra.lovelyricalvideomaker.R;

import app.listeners.SplashStartTask;

public class SplashActivity extends AppCompatActivity {
    public Handler splashHandler;
    public Runnable startRunnable;

    @Override
    public void onBackPressed() {
        splashHandler.removeCallbacks(startRunnable);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashHandler = new Handler();
        startRunnable = new SplashStartTask(this);
        splashHandler.postDelayed(startRunnable, 3000);
    }


}
