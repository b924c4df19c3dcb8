/*
 * Polls horizontal fling speed. It reads the list's VelocityTracker and computes pixels per
 * second, capped by m. While the negated X speed is at least k and owner.a accepts it, the task
 * reposts itself every 40 ms. Otherwise it calls owner.a(), sets V to 3 and calls a(1).
 */
package twowayview;

import android.view.VelocityTracker;

public class FlingVelocityXTask implements Runnable {

  public final TwoWayAbsListView.d_2.a_2 owner;

  public FlingVelocityXTask(TwoWayAbsListView.d_2.a_2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    VelocityTracker localVelocityTracker = TwoWayAbsListView.g(owner.this$1$.this$0$);
    // A null tracker ends polling with no repost and no change to V.
    if (localVelocityTracker == null) {
      return;
    }
    localVelocityTracker.computeCurrentVelocity(1000, TwoWayAbsListView.m(owner.this$1$.this$0$));
    float velocity = -localVelocityTracker.getXVelocity();
    if ((Math.abs(velocity) >= TwoWayAbsListView.k(owner.this$1$.this$0$)) && (owner.a(0.0F, velocity))) {
      owner.this$1$.this$0$.postDelayed(this, 40L);
      return;
    }
    owner.a();
    owner.this$1$.this$0$.V = 3;
    owner.this$1$.a(1);
  }
}
