/*
 * Parcelable carrying a request code, a result code and an optional Intent as field ids 1, 2 and
 * 3; IntentResultCreator parses the same ids, and SignInCallbacksStub reads one in callback code 3
 * and then discards it.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class IntentResult extends ParcelableBase {
    final int requestCode;
    private int resultCode;
    private Intent data;

    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();

    IntentResult(int requestCode, int resultCode, Intent data){
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        int dataPos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.requestCode);
        ParcelWriter.writeInt(parcel, 2, this.resultCode);
        ParcelWriter.writeParcelable(parcel, 3, data, flags, false);
        ParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
