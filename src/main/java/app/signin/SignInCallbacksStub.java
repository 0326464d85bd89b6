/*
 * Binder stub that decodes incoming callback transactions by code: each handled code reads its
 * parcelables in a fixed order, calls ensureFullyRead, and then the stub writes a no-exception
 * reply. Subclasses supply onResponse.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import binder.BaseBinderStub;
import binder.ParcelUtils;
import result.OperationResult;

public abstract class SignInCallbacksStub extends BaseBinderStub implements SignInCallbacks{
    public SignInCallbacksStub(){
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Every known callback is read off the parcel; only code 8 is passed on.
    @Override
    protected final boolean handleTransaction(int code, Parcel in, Parcel out, int flags){
        // Unhandled codes return false before anything is written to out.
        switch(code){
            default:
                return(false);
            case 3:
                // Reads follow the sender's order, OperationResult before IntentResult; both
                // values are discarded.
                ParcelUtils.readParcelable(in, OperationResult.CREATOR);
                ParcelUtils.readParcelable(in, IntentResult.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                break;

            case 8:
                // Parsing and ensureFullyRead both run before onResponse, so the callback never
                // gets a partly read payload.
                SignInResponse signInResponse = (SignInResponse) ParcelUtils.readParcelable(in, SignInResponse.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                onResponse(signInResponse);
                break;

            case 7:
                ParcelUtils.readParcelable(in, Status.CREATOR);
                ParcelUtils.readParcelable(in, GoogleSignInAccount.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                break;

            case 6:
                ParcelUtils.readParcelable(in, Status.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                break;

            case 4:
                ParcelUtils.readParcelable(in, Status.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                break;

            case 9:
                ParcelUtils.readParcelable(in, ScopeList.CREATOR);
                ParcelUtils.ensureFullyRead(in);
                break;

        }

        // Reached by every handled code, including those whose payload was discarded.
        out.writeNoException();
        return(true);
    }
}
