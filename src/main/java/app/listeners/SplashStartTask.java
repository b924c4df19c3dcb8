/*
 * Runnable that opens the start screen and finishes the splash screen, so back does not return to
 * it.
 */
package app.listeners;

import android.content.Intent;

import com.dortetra.lovelyricalvideomaker.activity.SplashActivity;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

public class SplashStartTask implements Runnable {
    public final SplashActivity activity;
    public SplashStartTask(SplashActivity a){activity=a;}
    @Override public void run(){Intent i=new Intent(activity, StartActivity.class);activity.startActivity(i);activity.finish();}
}
