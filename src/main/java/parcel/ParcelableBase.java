package parcel;

import android.os.Parcelable;

/**
 * Base of the field-tagged parcelables: they carry no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        // 0 means no file descriptors. The method is final so that no subclass reports otherwise.
        return 0;
    }
}
