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
        // dataPos is the end offset of this object; the loop reads fields until the parcel
        // position reaches it.
        int dataPos = ParcelReader.readObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: zero codes and a null Intent.
        int requestCode = 0;
        Intent data = null;
        int resultCode = 0;
        while (parcel.dataPosition() < dataPos){
            int pos = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(pos)){
                case 1:
                    requestCode = ParcelReader.readInt(parcel, pos);
                    break;
                case 2:
                    resultCode = ParcelReader.readInt(parcel, pos);
                    break;
                case 3:
                    data = (Intent) ParcelReader.createParcelable(parcel, pos, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a newer writer with extra
                    // fields still decodes.
                    ParcelReader.skipUnknownField(parcel, pos);
            }
        }
        // Ensures the reader stopped exactly at the object's end.
        ParcelReader.ensureAtEnd(parcel, dataPos);
        return new IntentResult(requestCode, resultCode, data);
    }

    @Override
    public final Object[] newArray(int n){
        return (new IntentResult[n]);
    }
}
