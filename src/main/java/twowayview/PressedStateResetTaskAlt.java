package twowayview;

import android.view.View;

/**
 * Same reset as for d_2 but reached through l_2. It unpresses the child and the list, posts
 * longPressRunnable only while o is false, and then stores -1 in V.
 */
public class PressedStateResetTaskAlt implements Runnable {


  public final TwoWayAbsListView.l_2 outer;
  public final View pressedView;
  public final TwoWayAbsListView.g_2 longPressRunnable;

  public PressedStateResetTaskAlt(TwoWayAbsListView.l_2 twoWayAbsListView, View child, TwoWayAbsListView.g_2 longPressRunnable) {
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
