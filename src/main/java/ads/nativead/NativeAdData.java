/*
 * Plain public record for a native ad: text fields, icon and images, a Double star rating that may
 * be null plus its scale, the raw ad object, and views, extras and flags. Nothing is validated.
 */
package ads.nativead;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import ads.AdContent;

public class NativeAdData {

  public AdContent.Extras icon;
  public List<AdContent.Extras> images;
  public String advertiserName;
  public String headline;
  public String store;
  public String price;
  public Double starRating;
  public Object nativeAdObject;
  public String body;
  public String callToAction;
  public View overlayView;
  public Bundle extras = new Bundle();
  public Na.k_2 mediaView;
  public View adChoicesView;
  public boolean isPrivacyInfoShown;
  public boolean isClickable;
  public boolean hasVideo;
  public float starRatingScale;

  public void unregisterViews() {
  }

  public void unregisterView(View view) {
  }

  public void registerView(View layout) {

  }

  /**
   * Always throws NullPointerException whatever the arguments, while the other three view methods
   * do nothing.
   */
  public void registerViews(View mainView, Map<String, View> clickableViews,
      Map<String, View> extraViews) {
    throw new NullPointerException();
  }
}
