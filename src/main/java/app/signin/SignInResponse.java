/*
 * Parcelable payload for SignInCallbacks.onResponse, holding a status code, an OperationResult and
 * an I_2 value as field ids 1 to 3. SignInResponseCreator rebuilds it, and SignInCallbacksStub
 * parses it for callback code 8 before handing it on.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.I_2;

import parcel.ParcelWriter;
import parcel.ParcelableBase;
import result.OperationResult;

public final class SignInResponse extends ParcelableBase {
    /**
     * statusCode is package-visible with no getter, unlike result and extra.
     */
    final int statusCode;
    private final OperationResult result;
    private final I_2 extra;

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    SignInResponse(int statusCode, OperationResult result, I_2 extra) {
        this.statusCode = statusCode;
        this.result = result;
        this.extra = extra;
    }

    public final OperationResult getResult() {
        return this.result;
    }

    public final I_2 getExtra() {
        return this.extra;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        int dataPos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 2, this.result, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.extra, flags, false);
        ParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
