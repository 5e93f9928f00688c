package app.split;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel codec of the AIDL classes: a Parcelable is written as a presence int then its body. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
