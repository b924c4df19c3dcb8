/*
 * Deprecated AdViewBinder subclass with an ad's icon, images, advertiser name, headline, body and
 * call-to-action text, but no store or rating fields.
 */
package ads.nativead;

import java.util.List;

import ads.AdContent;

@Deprecated
public class LegacyAdDataCompact extends AdViewBinder {

  public AdContent.Extras icon;
  public List<AdContent.Extras> images;
  public String advertiserName;
  public String headline;
  public String body;
  public String callToAction;
}
