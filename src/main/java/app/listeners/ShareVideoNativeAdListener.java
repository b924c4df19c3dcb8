/*
 * Ad load callback that shows the share screen's native ad template once an ad has arrived.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.google.TemplateView;

import template.TemplateStyle;

public class ShareVideoNativeAdListener implements ads.AdData.LoadListener {
    public final ShareVideoActivity activity; public ShareVideoNativeAdListener(ShareVideoActivity a){activity=a;}
    @Override public void onLoaded(ads.AdData d){
        TemplateStyle s=new TemplateStyle();
        // The style takes the activity's background color and is applied before the ad is bound to
        // the template.
        s.backgroundColor=ShareVideoActivity.getColorDrawable(activity);
        TemplateView t=activity.findViewById(R.id.my_template);
        // The template is made visible only after an ad has loaded.
        t.setVisibility(View.VISIBLE);
        t.setStyles(s);
        t.setNativeAd(d);
    }
}
