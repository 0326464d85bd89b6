package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the field-tagged format. Every field starts with a header int: its id in the low 16 bits
 * and its size in bytes in the high 16 bits. A size that may not fit there is marked LONG_SIZE and
 * follows as a second int. An object is a field of id OBJECT_HEADER whose size covers all its
 * fields, so a reader knows where it ends.
 */
public final class ParcelWriter {
    static final int OBJECT_HEADER = 0x4F42;
    static final int LONG_SIZE = 0xFFFF;

    private ParcelWriter() {
    }

    /**
     * Starts an object and returns where its content begins, for finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    /**
     * Records the size of the object begun at dataStart.
     */
    public static void finishObjectHeader(Parcel parcel, int dataStart) {
        finishField(parcel, dataStart);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // An int's size is always 4, so it goes straight into the header with no size int. For id
        // 1 the header is 0x00040001.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishField(parcel, start);
    }

    public static void writeList(Parcel parcel, int id, List value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeList(value);
        finishField(parcel, start);
    }

    // A null value is either left out or written as a field of size 0.
    private static void writeNull(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            // Written with size 0 in the high bits, which the reader turns back into null.
            parcel.writeInt(id);
        }
    }

    private static int beginField(Parcel parcel, int id) {
        // The size is not known yet, so a LONG_SIZE header and a 0 placeholder go first, and
        // finishField patches the placeholder.
        parcel.writeInt(LONG_SIZE << 16 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int dataStart) {
        int end = parcel.dataPosition();
        // dataStart - 4 is the placeholder. For content from 16 to 40 it receives 24, and the
        // position goes back to 40 so that writing continues after the field.
        parcel.setDataPosition(dataStart - 4);
        parcel.writeInt(end - dataStart);
        parcel.setDataPosition(end);
    }
}
