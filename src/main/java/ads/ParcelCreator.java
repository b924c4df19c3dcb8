/*
 * Rebuilds ParcelableAdOptions from a parcel written by its writeToParcel. readHeader returns the
 * end position of the object's data. The loop then reads one field header per field and dispatches
 * on the field id until it reaches that position. A field missing from the parcel keeps its
 * default of false or null.
 */
package ads;

import app.anim.ThemeColorResolver;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<ParcelableAdOptions> {
   @Override
   public final ParcelableAdOptions createFromParcel(Parcel parcel) {
      int end = ThemeColorResolver.readHeader(parcel);
      boolean z = false;
      IBinder iBinder = null;
      IBinder iBinder2 = null;
      while (parcel.dataPosition() < end) {
         int readInt = parcel.readInt();
         // The low 16 bits of each header hold the field id. Ids 1 to 3 match those
         // ParcelableAdOptions writes; any other id is skipped, so unknown fields do not stop the
         // read.
         switch (65535 & readInt) {
            case 1:
               z = ThemeColorResolver.readBoolean(parcel, readInt);
               break;
            case 2:
               iBinder2 = ThemeColorResolver.readBinder(parcel, readInt);
               break;
            case 3:
               iBinder = ThemeColorResolver.readBinder(parcel, readInt);
               break;
            default:
               ThemeColorResolver.skipField(parcel, readInt);
               break;
         }
      }
      ThemeColorResolver.checkEnd(parcel, end);
      // Field 2 holds the delegate binder and goes second, which matches the constructor's
      // parameter order.
      return new ParcelableAdOptions(z, iBinder2, iBinder);
   }

   @Override
   public final ParcelableAdOptions[] newArray(int i) {
      return new ParcelableAdOptions[i];
   }
}
