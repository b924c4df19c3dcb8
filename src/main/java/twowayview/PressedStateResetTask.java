/*
 * Runnable that clears the pressed look on the given child and on the list. It posts
 * longPressRunnable unless the list's flag o is set, and it always sets V to -1, even when nothing
 * is posted.
 */
package twowayview;

import android.view.View;

public class PressedStateResetTask implements Runnable {

  public final TwoWayAbsListView.d_2 outer;

  public final View pressedView;
  public final TwoWayAbsListView.g_2 longPressRunnable;

  public PressedStateResetTask(TwoWayAbsListView.d_2 twoWayAbsListView, View child, TwoWayAbsListView.g_2 longPressRunnable) {
    this.outer = twoWayAbsListView;
    this.pressedView = child;
    this.longPressRunnable = longPressRunnable;
  }


  @Override
  public void run() {
    pressedView.setPressed(false);
    outer.this$0$.setPressed(false);
    if (!outer.this$0$.o)
    {
      outer.this$0$.post(longPressRunnable);
    }
    outer.this$0$.V = -1;
  }
}
