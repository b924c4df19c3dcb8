package motion;

import android.view.View;

/**
 * Marker interface typed by a view class.
 * */
public interface MotionTarget<T extends View> {

}
