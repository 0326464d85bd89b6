/*
 * Parcelable value pairing an int request id with an options object, written as field ids 1 and 2
 * inside one object header that AccountRequestCreator walks back; SignInServiceProxy sends it to
 * the remote service.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.G_2;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class AccountRequest extends ParcelableBase {
    final int requestId;
    final G_2 options;

    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    AccountRequest(int requestId, G_2 options) {
        this.requestId = requestId;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        // dataPos marks where the header began; the field writes must all fall between this call
        // and finishObjectHeader.
        int dataPos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.requestId);
        ParcelWriter.writeParcelable(parcel, 2, this.options, flags, false);
        ParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
