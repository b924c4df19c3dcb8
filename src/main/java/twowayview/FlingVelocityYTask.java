/*
 * Vertical form of the fling poll. It uses the negated Y velocity in pixels per second, capped by
 * m. While the speed is at least k and owner.a accepts it, the task reposts itself after 40 ms;
 * otherwise it calls owner.a(), sets V to 3 and calls a(1).
 */
package twowayview;

import android.view.VelocityTracker;

public class FlingVelocityYTask implements Runnable {
  public final TwoWayAbsListView.l_2.a_2 owner;

  public FlingVelocityYTask(TwoWayAbsListView.l_2.a_2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    VelocityTracker vt = TwoWayAbsListView.g(owner.this$1$.this$0$);
    // Returns without reposting when the tracker is null.
    if (vt == null) {
      return;
    }
    vt.computeCurrentVelocity(1000, TwoWayAbsListView.m(owner.this$1$.this$0$));
    final float vel = -vt.getYVelocity();
    if ((Math.abs(vel) >= TwoWayAbsListView.k(owner.this$1$.this$0$)) && (owner
        .a(0.0F, vel))) {
      owner.this$1$.this$0$.postDelayed(this, 40L);
      return;
    }
    owner.a();
    owner.this$1$.this$0$.V = 3;
    owner.this$1$.a(1);
  }
}
