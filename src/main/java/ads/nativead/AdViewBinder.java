/*
 * Deprecated holder for a native ad's views, extras bundle and its ready, tracking and impression
 * flags. Every register, unregister and release method has an empty body, so calling them changes
 * nothing.
 */
package ads.nativead;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

@Deprecated
public class AdViewBinder {

  public boolean isTrackingEnabled;
  public View mainView;
  public Na.k_2 mediaView;
  public View iconView;
  public Bundle extras = new Bundle();
  public boolean isReady;
  public boolean hasImpressionLogged;

  public void unregisterViews() {
  }

  public void unregisterView(View view) {
  }

  public void registerViews(View mainView, Map<String, View> clickableViews,
      Map<String, View> extraViews) {
  }

  @Deprecated
  public void registerView(View view) {
  }

  public void releaseView(View view) {
  }
}
