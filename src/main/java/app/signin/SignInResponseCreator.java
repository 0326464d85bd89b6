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
        // position is this object's end offset; fields are read until it is reached.
        int position = ParcelReader.readObjectHeader(parcel);
        // num holds field 1 and stays 0 if the parcel omits it; result and extra likewise stay
        // null.
        int num = 0;
        OperationResult result = null;
        I_2 extra = null;
        while (parcel.dataPosition() < position){
            int currenPos = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(currenPos)){
                case 1:
                    num = ParcelReader.readInt(parcel, currenPos);
                    break;
                case 2:
                    result = (OperationResult) ParcelReader.createParcelable(parcel, currenPos, OperationResult.CREATOR);
                    break;
                case 3:
                    extra = (I_2) ParcelReader.createParcelable(parcel, currenPos, I_2.CREATOR);
                    break;
                default:
                    // Unknown fields are skipped rather than treated as errors.
                    ParcelReader.skipUnknownField(parcel, currenPos);
            }
        }
        // Ensures reading ended exactly at the object boundary.
        ParcelReader.ensureAtEnd(parcel, position);
        return new SignInResponse(num, result, extra);
    }

    @Override
    public final Object[] newArray(int n){
        return (new SignInResponse[n]);
    }
}
