/*
 * Callback contract with one method, fed by SignInCallbacksStub.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks
        extends IInterface
{
     void onResponse(SignInResponse signInResponse);
}
