/*
 * Checks the sign-in binder calls inside one process. It covers a proxy call reaching a fake
 * service with its arguments, callback transactions read in full by code, and the field-tagged
 * reader skipping unknown fields and refusing bytes that are left over or run past an object.
 */
package app.signin

import android.content.Intent
import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import binder.ParcelUtils
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.G_2
import com.google.android.gms.common.internal.I_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.ParcelWriter
import result.OperationResult

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private class Callbacks : SignInCallbacksStub() {
        val responses = mutableListOf<SignInResponse>()
        override fun onResponse(signInResponse: SignInResponse) {
            responses += signInResponse
        }
    }

    private val callbacks = Callbacks()

    /** Sends a call to the callbacks as a remote caller would; true when it was handled. */
    private fun send(code: Int, arguments: Parcel.() -> Unit): Boolean {
        val data = Parcel.obtain()
        // The interface token goes first, ahead of the arguments, as a remote caller would send
        // it.
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks")
        data.arguments()
        val reply = Parcel.obtain()
        // transact on a local Binder runs onTransact on this thread. The reply is read only when
        // the call was handled, and readException rethrows any exception written into it.
        val handled = callbacks.transact(code, data, reply, 0)
        if (handled) reply.readException()
        return handled
    }

    /**
     * Writes a parcelable with ParcelUtils' 0 or 1 marker, so null is allowed.
     */
    private fun Parcel.write(value: android.os.Parcelable?) = ParcelUtils.writeParcelable(this, value)

    @Test
    fun requestSignInSendsTheRequestAndTheCallbacks() {
        var code = 0
        var request: AccountRequest? = null
        var binder: IBinder? = null
        val service = object : Binder() {
            override fun onTransact(c: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService")
                code = c
                request = ParcelUtils.readParcelable(data, AccountRequest.CREATOR) as AccountRequest
                binder = data.readStrongBinder()
                // Fails if the proxy wrote anything after the request and the callbacks binder.
                ParcelUtils.ensureFullyRead(data)
                reply!!.writeNoException()
                return true
            }
        }
        SignInServiceProxy(service).requestSignIn(AccountRequest(7, G_2()), callbacks)
        assertEquals(12, code)
        assertEquals(7, request!!.requestId)
        assertNotNull(request!!.options)
        // Within one process, the binder read back is the callbacks object itself.
        assertSame(callbacks, binder)
    }

    @Test
    fun responseOnTransaction8ReachesOnResponse() {
        // Code 8 carries one SignInResponse, and its nested OperationResult must come through with
        // its code and message.
        assertTrue(send(8) { write(SignInResponse(3, OperationResult(4, "hecho"), I_2())) })
        val response = callbacks.responses.single()
        assertEquals(3, response.statusCode)
        assertEquals(4, response.result.statusCode)
        assertEquals("hecho", response.result.message)
        assertNotNull(response.extra)
    }

    @Test
    fun otherCallbacksAreReadWholeWithoutOnResponse() {
        assertTrue(send(3) { write(OperationResult(0, null)); write(IntentResult(1, 2, Intent("x"))) })
        assertTrue(send(4) { write(Status(16, "cancelado")) })
        assertTrue(send(6) { write(Status(0)) })
        assertTrue(send(7) { write(Status(0)); write(null) })
        assertTrue(send(9) { write(ScopeList(listOf("email", "perfil"), "etiqueta")) })
        assertTrue(callbacks.responses.isEmpty())
        // Code 5 is not handled, so transact returns false and no reply is read.
        assertFalse(send(5) {})
    }

    @Test
    fun unknownFieldsAreSkipped() {
        val parcel = Parcel.obtain()
        val start = ParcelWriter.beginObjectHeader(parcel)
        // Field 9 comes first and must be skipped without stopping the read of fields 1 and 2.
        ParcelWriter.writeString(parcel, 9, "campo nuevo", false)
        ParcelWriter.writeInt(parcel, 1, 5)
        ParcelWriter.writeParcelable(parcel, 2, OperationResult(6, null), 0, false)
        ParcelWriter.finishObjectHeader(parcel, start)
        parcel.setDataPosition(0)
        val response = SignInResponse.CREATOR.createFromParcel(parcel)
        assertEquals(5, response.statusCode)
        assertEquals(6, response.result.statusCode)
        // No field for extra was written, so it stays null.
        assertNull(response.extra)
    }

    @Test
    fun bytesLeftOverOrPastAnObjectAreRefused() {
        val response = SignInResponse(3, OperationResult(4, null), null)
        // One int after a whole response must be refused before onResponse runs, so nothing is
        // recorded.
        assertThrows(BadParcelableException::class.java) { send(8) { write(response); writeInt(0) } }
        assertTrue(callbacks.responses.isEmpty())

        val parcel = Parcel.obtain()
        val start = ParcelWriter.beginObjectHeader(parcel)
        ParcelWriter.writeInt(parcel, 1, 5)
        ParcelWriter.finishObjectHeader(parcel, start)
        // start - 4 is the size slot that beginField left. Writing 4 there makes the object end
        // halfway through the 8-byte int field, so reading stops past the end and must throw.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(4)
        parcel.setDataPosition(0)
        assertThrows(BadParcelableException::class.java) { SignInResponse.CREATOR.createFromParcel(parcel) }
    }
}
