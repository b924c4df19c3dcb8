package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ExtendableSavedState's creator: reads a state back with the class loader it is given.
 */
public class SavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
