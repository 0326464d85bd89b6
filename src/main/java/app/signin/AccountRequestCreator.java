/*
 * Rebuilds an AccountRequest from a parcel by reading tagged fields and dispatching each by id,
 * mirroring the ids that AccountRequest.writeToParcel uses.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.G_2;

import parcel.ParcelReader;

public final class AccountRequestCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel){
        // end is where this object ends in the parcel; the loop stops there.
        int end = ParcelReader.readObjectHeader(parcel);
        // Defaults hold when a field is absent: a parcel with only field 2 yields requestId 0, and
        // one with only field 1 yields null options.
        int requestId = 0;
        G_2 options = null;
        while (parcel.dataPosition() < end){
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)){
                case 1:
                    requestId = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    options = (G_2) ParcelReader.createParcelable(parcel, header, G_2.CREATOR);
                    break;
                // Unknown ids are skipped rather than rejected, so a writer that adds a field 3
                // still parses here.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(requestId, options);
    }

    @Override
    public final Object[] newArray(int n){
        return (new AccountRequest[n]);
    }
}
