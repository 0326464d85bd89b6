/*
 * Decodes a SignInResponse by reading tagged fields until the object's end offset. It dispatches
 * id 1 to an int and ids 2 and 3 to nested parcelables, each built by its own CREATOR, then
 * constructs the response from the collected values.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.I_2;

import parcel.ParcelReader;
import result.OperationResult;

public final class SignInResponseCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel){
        // end is this object's end offset; fields are read until it is reached.
        int end = ParcelReader.readObjectHeader(parcel);
        // statusCode holds field 1 and stays 0 if the parcel omits it; result and extra likewise
        // stay null.
        int statusCode = 0;
        OperationResult result = null;
        I_2 extra = null;
        while (parcel.dataPosition() < end){
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)){
                case 1:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // If id 2 appears twice, the later value overwrites the earlier one, since
                    // each case simply reassigns.
                    result = (OperationResult) ParcelReader.createParcelable(parcel, header, OperationResult.CREATOR);
                    break;
                case 3:
                    extra = (I_2) ParcelReader.createParcelable(parcel, header, I_2.CREATOR);
                    break;
                // Skipping unknown ids keeps parsing going when the writer adds fields beyond 3.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(statusCode, result, extra);
    }

    @Override
    public final Object[] newArray(int n){
        return (new SignInResponse[n]);
    }
}
