// Stand-in for the missing part of the MIoT host SDK: binder listener (AIDL style) for the host log.
package com.xiaomi.miot.host.service.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMiotLogListener extends IInterface {
    void log(int level, String tag, String message) throws RemoteException;

    public abstract static class Stub extends Binder implements IMiotLogListener {
        private static final String DESCRIPTOR = "com.xiaomi.miot.host.service.listener.IMiotLogListener";
        // Transaction codes must match on both sides.
        static final int TRANSACTION_log = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMiotLogListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // In the same process the local Stub is returned directly; otherwise a Proxy.
                return iin != null && iin instanceof IMiotLogListener ? (IMiotLogListener)iin : new IMiotLogListener.Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_log:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.log(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMiotLogListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void log(int level, String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    _data.writeString(tag);
                    _data.writeString(message);
                    this.mRemote.transact(TRANSACTION_log, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
