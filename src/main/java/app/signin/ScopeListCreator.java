/*
 * Builds a ScopeList from a parcel by dispatching each tagged field by id until the object's end,
 * then constructing it from whatever was found.
 */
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
        // end marks where the object stops; fields are read until the parcel reaches it.
        int end = ParcelReader.readObjectHeader(parcel);
        // Both stay null when their field is absent; createList yields an ArrayList, which
        // ScopeList keeps as a plain List.
        ArrayList scopes = null;
        String label = null;
        while(parcel.dataPosition() < end){
            int header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)){
                case 1:
                    scopes = ParcelReader.createList(parcel, header);
                    break;
                case 2:
                    label = ParcelReader.createString(parcel, header);
                    break;
                // Ids other than 1 and 2 are skipped, not treated as errors.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ScopeList(scopes, label);
    }

    @Override
    public final Object[] newArray(int i){
        return new ScopeList[i];
    }
}
