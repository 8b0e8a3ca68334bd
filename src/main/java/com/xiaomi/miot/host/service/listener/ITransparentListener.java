/*
 * Defines the cross-process callback that delivers a message string, named as JSON, or a MiotError
 * failure. The Stub decodes incoming Binder transactions and calls the local implementation, while
 * the Proxy serializes each call into a Parcel and sends it through the remote IBinder. The
 * descriptor string, codes 1 and 2, and the argument layout are shared by both sides and must stay
 * in step.
 */
package com.xiaomi.miot.host.service.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.miot.typedef.error.MiotError;

public interface ITransparentListener extends IInterface {
    void onMessage(String jsonString) throws RemoteException;

    void onFailed(MiotError error) throws RemoteException;

    public abstract static class Stub extends Binder implements ITransparentListener {
        private static final String DESCRIPTOR = "com.xiaomi.miot.host.service.listener.ITransparentListener";
        /**
         * These codes pair Proxy.transact with the cases in Stub.onTransact, so changing one side
         * alone would send calls to the wrong method or to the default handler.
         */
        static final int TRANSACTION_onMessage = 1;
        static final int TRANSACTION_onFailed = 2;

        /**
         * Attaching under the descriptor allows asInterface to find this object through
         * queryLocalInterface and skip the Proxy for same-process callers.
         */
        public Stub() {
            this.attachInterface(this, "com.xiaomi.miot.host.service.listener.ITransparentListener");
        }

        /**
         * A null binder gives null, a locally registered implementation is returned as is, and any
         * other binder is wrapped in a Proxy that marshals calls.
         */
        public static ITransparentListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.xiaomi.miot.host.service.listener.ITransparentListener");
                return iin != null && iin instanceof ITransparentListener ? (ITransparentListener)iin : new ITransparentListener.Stub.Proxy(obj);
            }
        }

        /**
         * Every case checks the interface token before reading arguments; codes not listed here go
         * to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.xiaomi.miot.host.service.listener.ITransparentListener");
                    return true;
                case TRANSACTION_onMessage:
                    data.enforceInterface("com.xiaomi.miot.host.service.listener.ITransparentListener");
                    // Parcel strings may be null, so a null jsonString sent by the Proxy arrives
                    // here as null.
                    String _arg0 = data.readString();
                    this.onMessage(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface("com.xiaomi.miot.host.service.listener.ITransparentListener");
                    MiotError _arg1;
                    // A nonzero int means a parceled MiotError follows and is read with CREATOR;
                    // zero means onFailed is called with null.
                    if (0 != data.readInt()) {
                        _arg1 = MiotError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onFailed(_arg1);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITransparentListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.xiaomi.miot.host.service.listener.ITransparentListener";
            }

            /**
             * The token is written before the string to match the read order in onTransact. Flag 0
             * waits for the reply, and readException rethrows any exception the other side
             * recorded. Both parcels are recycled in finally, even when transact throws.
             */
            public void onMessage(String jsonString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.xiaomi.miot.host.service.listener.ITransparentListener");
                    _data.writeString(jsonString);
                    this.mRemote.transact(TRANSACTION_onMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onFailed(MiotError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.xiaomi.miot.host.service.listener.ITransparentListener");
                    // Writes the presence flag that onTransact checks: 1 and then the error, or 0
                    // alone for null.
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
