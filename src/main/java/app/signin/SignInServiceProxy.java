/*
 * Client-side binder proxy for the sign-in service. requestSignIn writes the AccountRequest and
 * then the callbacks interface into one data parcel and sends them together as transaction code
 * 12.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseBinderProxy;
import binder.ParcelUtils;

public final class SignInServiceProxy extends BaseBinderProxy
        implements IInterface
{
    SignInServiceProxy(IBinder remote){
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void requestSignIn(AccountRequest accountRequest, SignInCallbacks callbacks)
            throws RemoteException
    {
        Parcel parcel = this.obtainData();
        ParcelUtils.writeParcelable(parcel, accountRequest);
        ParcelUtils.writeInterface(parcel, callbacks);
        // Transaction code 12 of the remote service
        this.sendTransaction(12, parcel);
    }
}
