/*
 * Parcelable holding an untyped list of scopes and a label string as field ids 1 and 2;
 * ScopeListCreator reads them back, and SignInCallbacksStub parses one in callback code 9.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class ScopeList extends ParcelableBase {
    private final List scopes;
    private final String label;

    public static final Parcelable.Creator<ScopeList> CREATOR = new ScopeListCreator();

    public ScopeList(List list, String label) {
        this.scopes = list;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        int dataPos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeList(parcel, 1, this.scopes, false);
        ParcelWriter.writeString(parcel, 2, this.label, false);
        ParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
