/*
 * Parcelable creator that rebuilds j_2 instances from a parcel, passing null as the second
 * constructor argument, and allocates j_2 arrays of the requested length.
 */
package twowayview;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
  public Object createFromParcel(Parcel paramParcel) {
    return new TwoWayAbsListView.j_2(paramParcel, null);
  }

  public Object[] newArray(int paramInt) {
    return new TwoWayAbsListView.j_2[paramInt];
  }
}
