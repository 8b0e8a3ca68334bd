// Stand-in for the missing part of the MIoT host SDK: binder listener (AIDL style) for a bind key answer.
package com.xiaomi.miot.host.service.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.miot.typedef.error.MiotError;

public interface IBindKeyListener extends IInterface {
    void onSucceed(String bindKey, int expiredTime) throws RemoteException;

    void onFailed(MiotError error) throws RemoteException;

    public abstract static class Stub extends Binder implements IBindKeyListener {
        private static final String DESCRIPTOR = "com.xiaomi.miot.host.service.listener.IBindKeyListener";
        // Transaction codes must match on both sides.
        static final int TRANSACTION_onSucceed = 1;
        static final int TRANSACTION_onFailed = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBindKeyListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // In the same process the local Stub is returned directly; otherwise a Proxy.
                return iin != null && iin instanceof IBindKeyListener ? (IBindKeyListener)iin : new IBindKeyListener.Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSucceed:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.onSucceed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface(DESCRIPTOR);
                    MiotError _arg2;
                    // A leading 1/0 flag tells whether a MiotError follows.
                    if (0 != data.readInt()) {
                        _arg2 = MiotError.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    this.onFailed(_arg2);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBindKeyListener {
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

            public void onSucceed(String bindKey, int expiredTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bindKey);
                    _data.writeInt(expiredTime);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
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
