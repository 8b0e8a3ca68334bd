/*
 * Defines the cross-process callback that reports the outcome of a time sync, either a success
 * carrying a long time value or a failure carrying a MiotError. The Stub receives Binder
 * transactions and dispatches them to a local implementation, while the Proxy packs each call into
 * a Parcel and sends it through the remote IBinder. Both sides must agree on the descriptor
 * string, on transaction codes 1 and 2, and on the order in which arguments are written and read.
 */
package com.xiaomi.miot.host.service.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.miot.typedef.error.MiotError;

public interface ISyncTimeListener extends IInterface {
    void onSucceed(long time) throws RemoteException;

    void onFailed(MiotError error) throws RemoteException;

    public abstract static class Stub extends Binder implements ISyncTimeListener {
        private static final String DESCRIPTOR = "com.xiaomi.miot.host.service.listener.ISyncTimeListener";
        /**
         * Proxy.transact and Stub.onTransact both use these codes, so renumbering only one side
         * would route calls to the wrong method or to the default handler.
         */
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        /**
         * Registering under the descriptor lets queryLocalInterface in asInterface return this
         * object directly when the caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.xiaomi.miot.host.service.listener.ISyncTimeListener");
        }

        /**
         * Returns null for a null binder, the local object when one is registered under the
         * descriptor, and otherwise a Proxy that forwards every call over IPC.
         */
        public static ISyncTimeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                return iin != null && iin instanceof ISyncTimeListener ? (ISyncTimeListener)iin : new ISyncTimeListener.Stub.Proxy(obj);
            }
        }

        /**
         * Each case first checks the interface token the Proxy wrote, then reads the arguments in
         * write order. Unknown codes fall through to Binder's default handling, and returning true
         * marks the transaction as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                    return true;
                case TRANSACTION_onSucceed:
                    data.enforceInterface("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                    long _arg0 = data.readLong();
                    this.onSucceed(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                    MiotError _arg1;
                    // A leading int tells whether an error follows: a nonzero value means it is
                    // rebuilt with CREATOR, and zero means onFailed receives null.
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

        private static class Proxy implements ISyncTimeListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.xiaomi.miot.host.service.listener.ISyncTimeListener";
            }

            /**
             * Writes the token and then the long, in the order onTransact reads them. Flag 0 makes
             * the call wait for a reply, and readException rethrows an exception reported by the
             * other side. The finally block recycles both parcels even if transact throws.
             */
            public void onSucceed(long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                    _data.writeLong(time);
                    this.mRemote.transact(TRANSACTION_onSucceed, _data, _reply, 0);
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
                    _data.writeInterfaceToken("com.xiaomi.miot.host.service.listener.ISyncTimeListener");
                    // Mirrors the flag read in onTransact: 1 followed by the parceled error, or 0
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
