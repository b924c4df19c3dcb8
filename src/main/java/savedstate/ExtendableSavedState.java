/*
 * View saved state that carries, besides the superclass state, a map from string keys to Bundles.
 * writeToParcel stores the superclass state, then the entry count, all keys as a string array and
 * all bundles as a typed array, in index order. The parcel constructor reads them back in the same
 * order and pairs keys with bundles by index.
 */
package savedstate;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import util.StringHelper;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader, SavedStateCreator creator) {
        super(parcel, classLoader);
        // Both arrays are sized from this count so they match the arrays writeToParcel wrote; a
        // count of 0 gives an empty map.
        int count = parcel.readInt();
        final String[] strings = new String[count];
        parcel.readStringArray(strings);
        final Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(strings[i], bundles[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int i = states.size();
        parcel.writeInt(i);
        final String[] strings = new String[i];
        final Bundle[] bundles = new Bundle[i];
        // Using the same index for keyAt and valueAt keeps each key paired with its bundle across
        // the two arrays.
        for (int j = 0; j < i; j++) {
            strings[j] = states.keyAt(j);
            bundles[j] = states.valueAt(j);
        }
        parcel.writeStringArray(strings);
        parcel.writeTypedArray(bundles, 0);
    }

    /**
     * Starts with an empty map around the given superclass state, for a fresh save.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator();

    @Override
    public String toString() {
        // Produces text such as ExtendableSavedState{1b2c3d states={...}}, with the identity hash
        // in hex.
        final StringBuilder sb2 = StringHelper.newBuilder("ExtendableSavedState{");
        sb2.append(Integer.toHexString(System.identityHashCode(this)));
        sb2.append(" states=");
        sb2.append(states);
        sb2.append("}");
        return sb2.toString();
    }
}
