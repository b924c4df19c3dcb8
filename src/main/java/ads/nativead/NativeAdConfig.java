/*
 * Ad configuration whose constructor passes its arguments on to BaseAdConfig and adds nothing of
 * its own.
 */
package ads.nativead;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class NativeAdConfig extends BaseAdConfig {

  public NativeAdConfig(
      Context context,
      String adUnitId,
      Bundle globalAdParams,
      Bundle environmentData,
      boolean neverForChildUser,
      Location location,
      int maxWidth,
      int minWidth,
      String gamBiddingType,
      Na.e_2 gamBiddingPriceFloor,
      String biddingFilename) {
    // BaseAdConfig gets ten arguments in declared order; gamBiddingPriceFloor is not among them
    // and is not kept anywhere in this class.
    super(
        context,
        adUnitId,
        globalAdParams,
        environmentData,
        neverForChildUser,
        location,
        maxWidth,
        minWidth,
        gamBiddingType,
        biddingFilename);
  }
}
