/*
 * Finishes a SongAdapter ad row once its native ad has loaded. It looks up the TemplateView in the
 * row, shows it, colours its background with the adapter's placeholder and attaches the ad. Until
 * this runs, the holder's adView is null.
 */
package app.gallery;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.google.TemplateView;

import ads.AdData;
import template.TemplateStyle;

public class SongAdLoadedListener implements AdData.LoadListener {
    public final SongAdapter.SongAdHolder holder;
    public final View view;
    private final SongAdapter adapter;

    public SongAdLoadedListener(SongAdapter.SongAdHolder holder, SongAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onLoaded(AdData adData) {
        TemplateStyle styles = new TemplateStyle();
        styles.backgroundColor = adapter.placeholder;

        holder.adView = view.findViewById(R.id.adView);
        holder.adView.setVisibility(View.VISIBLE);
        holder.adView.setStyles(styles);
        holder.adView.setNativeAd(adData);
    }
}
