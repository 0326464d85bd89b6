/*
 * Reads objects in the field-tagged format. readObjectHeader gives the end position, and a caller
 * loops over headers up to it, picks a reader by getFieldId, skips ids it doesn't know and
 * finishes with ensureAtEnd. Each sized reader jumps to the field's recorded end, so what the
 * content itself reads cannot shift the next header.
 */
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the field-tagged format that ParcelWriter writes.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * Reads an object's header and returns the position where the object ends.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        if (getFieldId(header) != ParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected an object header, found field " + getFieldId(header));
        }
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // end is counted from just after the size. For an object holding one int field (8 bytes)
        // whose content begins at 8, end is 16.
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Object size " + size + " at " + start + " runs past the parcel");
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // ParcelWriter.writeInt puts 4 straight into the header's high half, so no second size int
        // is read here.
        if (size != 4) {
            throw new BadParcelableException("Field " + getFieldId(header) + " has size " + size + ", expected 4");
        }
        return parcel.readInt();
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 is what a null leaves when written with writeNull true: a bare id with nothing
        // after it.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList createList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList value = new ArrayList();
        parcel.readList(value, ParcelReader.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the content without reading it, which lets an object carry fields that a
        // reader does not know.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Throws unless reading stopped exactly at the object's end.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read up to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // The unsigned shift keeps the size in 0..0xFFFF even when the header's top bit is set.
        // LONG_SIZE means the real size follows as its own int.
        int size = header >>> 16;
        return size == ParcelWriter.LONG_SIZE ? parcel.readInt() : size;
    }
}
