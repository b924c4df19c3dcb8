/*
 * Lets a caller get an object's tca video controller through one method.
 */
package ads.nativead;

import lb.tca;

public interface VideoControllerProvider {
  tca getVideoController();

}
