/*
 * Reads and writes binder call arguments. A parcelable goes behind an int marker, 0 for null and 1
 * for present, and an interface goes as its binder. ensureFullyRead lets a receiver refuse
 * arguments with more bytes than it read.
 */
package binder;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transaction arguments: a parcelable follows a 0 (null) or 1 (present) marker.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // The marker is read first, and any value other than 0 counts as present, so the creator
        // reads from just after it.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * Throws when the arguments leave bytes unread.
     */
    public static void ensureFullyRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel not fully read: " + left + " bytes left");
        }
    }
}
