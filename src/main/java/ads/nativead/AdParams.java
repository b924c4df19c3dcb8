/*
 * The constructor takes a request and a bundle but keeps neither, so instances hold no state.
 */
package ads.nativead;

import android.os.Bundle;

public class AdParams {

  public AdParams(Na.a_2 request, Bundle adTypeBundle) {
  }
}
