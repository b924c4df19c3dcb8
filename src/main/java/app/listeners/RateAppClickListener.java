/*
 * Opens this app's page in the app store on click by firing an ACTION_VIEW intent whose
 * market-scheme address carries the package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
