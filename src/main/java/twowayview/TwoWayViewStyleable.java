package twowayview;

public final class TwoWayViewStyleable {
  /**
   * The index constants below are positions in this array, so reordering its entries breaks every
   * lookup. Values are in ascending order.
   */
  public static final int[] TwoWayAbsListView = { 2130968706, 2130968877, 2130969108, 2130969227, 2130969228, 2130969229, 2130969265, 2130969274, 2130969392 };

  /**
   * Each index matches one array slot; cacheColorHint is slot 0.
   */
  public static final int TwoWayAbsListView_cacheColorHint = 0;
  public static final int TwoWayAbsListView_drawSelectorOnTop = 1;
  public static final int TwoWayAbsListView_listSelector = 2;
  public static final int TwoWayAbsListView_scrollDirectionLandscape = 3;
  public static final int TwoWayAbsListView_scrollDirectionPortrait = 4;
  public static final int TwoWayAbsListView_scrollingCache = 5;
  public static final int TwoWayAbsListView_smoothScrollbar = 6;
  public static final int TwoWayAbsListView_stackFromBottom = 7;
  public static final int TwoWayAbsListView_transcriptMode = 8;

  /**
   * The TwoWayGridView_* indices below refer to positions in this array, not to the values stored
   * in it.
   */
  public static final int[] TwoWayGridView = { 2130968784, 2130968958, 2130968975, 2130969162, 2130969163, 2130969222, 2130969290, 2130969396 };

  public static final int TwoWayGridView_columnWidth = 0;
  public static final int TwoWayGridView_gravity = 1;
  public static final int TwoWayGridView_horizontalSpacing = 2;
  public static final int TwoWayGridView_numColumns = 3;
  public static final int TwoWayGridView_numRows = 4;
  public static final int TwoWayGridView_rowHeight = 5;
  public static final int TwoWayGridView_stretchMode = 6;
  public static final int TwoWayGridView_verticalSpacing = 7;
}
