/*
 * Deprecated AdViewBinder subclass that adds public fields for an ad's icon, images, text, store
 * name and star rating. It has no methods.
 */
package ads.nativead;

import java.util.List;

import ads.AdContent;

@Deprecated
public class LegacyAdData extends AdViewBinder {

  public AdContent.Extras icon;
  public List<AdContent.Extras> images;
  public String advertiserName;
  public String headline;
  public String store;
  public double starRating;
  public String body;
  public String callToAction;
}
