/*
 * Runnable that acts only while the list's flag R is set. It clears R, calls the static helpers d
 * and e with false, and invalidates the list unless it always draws with cache.
 */
package twowayview;

public class DrawingCacheClearTask implements Runnable {
  public final TwoWayAbsListView.k_2 owner;

  public DrawingCacheClearTask(TwoWayAbsListView.k_2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.this$0.R) {
      owner.this$0.R = false;
      TwoWayAbsListView.d(owner.this$0, false);
      // e runs only when bit 0x2 is clear: a value of 3 skips it, a value of 1 calls it.
      if ((0x2 & owner.this$0.getPersistentDrawingCache()) == 0) {
        TwoWayAbsListView.e(owner.this$0, false);
      }
      if (!owner.this$0.isAlwaysDrawnWithCacheEnabled()) {
        owner.this$0.invalidate();
      }
    }
  }
}
