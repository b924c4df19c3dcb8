/*
 * Parcelable holder for an enabled flag, a remote delegate and a raw binder, which ParcelCreator
 * reads back. The delegate arrives as an IBinder and is turned into a RemoteAdDelegate.
 * writeToParcel turns it back into its binder, so it round-trips through field 2.
 */
package ads;

import app.anim.ThemeColorResolver;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.RemoteAdDelegate;
import adclient.RemoteAdDelegateStub;
import parcel.ParcelableBase;

public final class ParcelableAdOptions extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableAdOptions> CREATOR = new ParcelCreator();

    public final boolean enabled;

    public final RemoteAdDelegate delegate;

    public final IBinder binder;

    public ParcelableAdOptions(boolean enabled,
                               IBinder delegate,
                               IBinder binder) {
        this.enabled = enabled;
        // A null delegate binder stays null and is not passed to asInterface.
        this.delegate = delegate != null ? RemoteAdDelegateStub.asInterface(delegate) : null;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written inside a header whose end finishHeader fills in. Ids 1 to 3 must
        // match the cases in ParcelCreator.
        int headerStart = ThemeColorResolver.beginHeader(parcel);
        ThemeColorResolver.writeBoolean(parcel, 1, this.enabled);
        ThemeColorResolver.writeBinder(parcel, 2, this.delegate == null ? null : this.delegate.asBinder(),
                false);
        ThemeColorResolver.writeBinder(parcel, 3, this.binder, false);
        ThemeColorResolver.finishHeader(parcel, headerStart);
    }
}
