package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class ScopeListCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel){
        // position marks the object's end; fields are read until the parcel reaches it.
        int position = ParcelReader.readObjectHeader(parcel);
        // A missing field leaves scopes or label null in the built ScopeList.
        ArrayList scopes = null;
        String label = null;
        while(parcel.dataPosition() < position){
            int dataPos = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(dataPos)){
                case 1:
                    scopes = ParcelReader.createList(parcel, dataPos);
                    break;
                case 2:
                    label = ParcelReader.createString(parcel, dataPos);
                    break;
                default:
                    // Unrecognised field ids are skipped so extra fields from a newer writer do
                    // not fail decoding.
                    ParcelReader.skipUnknownField(parcel, dataPos);
            }
        }
        // Ensures the field loop ended exactly at the object boundary.
        ParcelReader.ensureAtEnd(parcel, position);
        return new ScopeList(scopes, label);
    }

    @Override
    public final Object[] newArray(int i){
        return new ScopeList[i];
    }
}
