/*
 * Checks that two AIDL listener interfaces carry their arguments through a real Parcel. Each test
 * wraps a Stub in a plain Binder so that asInterface returns a Proxy, then calls the Proxy and
 * reads what the Stub recorded in got. A MiotError's code and message must survive the trip, and a
 * null error must arrive as null.
 */
package com.xiaomi.miot.host.service.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.miot.typedef.error.MiotError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls go Proxy -> Parcel -> Stub.onTransact, as from another process.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenersAcrossBinderTest {
    /**
     * Binder.transact calls onTransact on the same thread, so each entry is here as soon as its
     * proxy call returns, in call order.
     */
    private final List<Object> got = new ArrayList<>();

    /** A binder with no local interface, so asInterface gives a Proxy; its transactions go to the stub. */
    private static IBinder remote(Binder stub) {
        // This Binder has no attached interface, so queryLocalInterface gives null and asInterface
        // builds a Proxy instead of handing back the stub.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // stub.transact reaches the Stub's own onTransact, where the arguments are read
                // back out of the Parcel.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void syncTimeListenerGetsTimeAndErrorIntact() throws Exception {
        ISyncTimeListener.Stub stub = new ISyncTimeListener.Stub() {
            public void onSucceed(long time) { got.add(time); }
            public void onFailed(MiotError error) { got.add(error); }
        };
        ISyncTimeListener proxy = ISyncTimeListener.Stub.asInterface(remote(stub));
        // Shows that the calls below really go through the Proxy and the Parcel, not straight to
        // the stub.
        assertNotSame(stub, proxy);

        // The value is larger than an int can hold, so it arrives intact only if the time is
        // written as a full long.
        proxy.onSucceed(1700000000123L);
        proxy.onFailed(new MiotError(-5, "device is offline"));
        // A null error must be marshalled so that the stub gets null and not an empty MiotError.
        proxy.onFailed(null);

        assertEquals(1700000000123L, got.get(0));
        assertError(-5, "device is offline", got.get(1));
        assertNull(got.get(2));
    }

    @Test
    public void transparentListenerGetsMessageAndErrorIntact() throws Exception {
        ITransparentListener.Stub stub = new ITransparentListener.Stub() {
            public void onMessage(String jsonString) { got.add(jsonString); }
            public void onFailed(MiotError error) { got.add(error); }
        };
        ITransparentListener proxy = ITransparentListener.Stub.asInterface(remote(stub));
        assertNotSame(stub, proxy);

        proxy.onMessage("{\"method\":\"ping\"}");
        proxy.onFailed(new MiotError(-3, "operation failed"));
        proxy.onFailed(null);

        assertEquals("{\"method\":\"ping\"}", got.get(0));
        assertError(-3, "operation failed", got.get(1));
        assertNull(got.get(2));
    }

    /**
     * The casts are needed because got holds Objects.
     */
    private static void assertError(int code, String message, Object error) {
        assertEquals(code, ((MiotError) error).getCode());
        assertEquals(message, ((MiotError) error).getMessage());
    }
}
