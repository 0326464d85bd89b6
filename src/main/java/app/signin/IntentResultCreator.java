/*
 * Inverse of IntentResult.writeToParcel: reads tagged fields up to the object's end, assigning ids
 * 1 and 2 to the request and result codes and id 3 to an Intent built with Intent.CREATOR, then
 * constructs the result.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntentResultCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel){
        // end is the end offset of this object; the loop reads fields until the parcel
        // position reaches it.
        int end = ParcelReader.readObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so a parcel holding only field 1
        // yields resultCode 0 and a null Intent.
        int requestCode = 0;
        Intent data = null;
        int resultCode = 0;
        while (parcel.dataPosition() < end){
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)){
                case 1:
                    requestCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resultCode = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    data = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                // Any other id is skipped, keeping parcels from writers with extra fields
                // readable.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntentResult(requestCode, resultCode, data);
    }

    @Override
    public final Object[] newArray(int n){
        return (new IntentResult[n]);
    }
}
