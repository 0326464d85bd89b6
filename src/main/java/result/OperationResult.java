/*
 * Carries a status code and an optional message in the field-tagged format. Field 1 holds the code
 * and field 2 the message, both wrapped in one object so that a reader can skip fields it does not
 * know.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * Parcelable outcome of a sign-in step: a status code and an optional message.
 */
public final class OperationResult extends ParcelableBase {
    public final int statusCode;
    public final String message;

    public static final Parcelable.Creator<OperationResult> CREATOR = new Parcelable.Creator<OperationResult>() {
        @Override
        public OperationResult createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectHeader(parcel);
            // These defaults stand when a field is absent: code 0, message null.
            int statusCode = 0;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                    case 1:
                        statusCode = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        message = ParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Ids other than 1 and 2 are stepped over by their size, so a parcel with
                        // more fields still reads.
                        ParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the last field's size ran past the object's end.
            ParcelReader.ensureAtEnd(parcel, end);
            return new OperationResult(statusCode, message);
        }

        @Override
        public OperationResult[] newArray(int size) {
            return new OperationResult[size];
        }
    };

    public OperationResult(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int dataPos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.statusCode);
        // A null message is left out entirely, so the reader keeps its null default. The flags
        // argument is not used.
        ParcelWriter.writeString(parcel, 2, this.message, false);
        ParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
