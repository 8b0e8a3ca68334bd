/*
 * Binder contract through which a remote party pushes ethernet link states, key events and a WPS
 * key start into this process, and asks it for a default home ComponentName. A caller turns an
 * IBinder into the interface with Stub.asInterface. Across processes, each Proxy method writes the
 * interface token and its arguments into a Parcel and makes a blocking transact. Stub.onTransact
 * on the receiving side checks the token, reads the arguments in the same order and calls the
 * implementation. Results and exceptions come back in the reply Parcel, and the Proxy reads them
 * with readException before any return value.
 */
package android.os;

import android.content.ComponentName;

/**
 * Callback the smatek firmware service calls across a Binder boundary: ethernet link changes,
 * key events, the default home query and the WPS key.
 */
public interface ISmatekCallBack extends IInterface {
    void ethernetLinkState(int state) throws RemoteException;

    void onKeyEvent(int keyCode, int action) throws RemoteException;

    ComponentName getDefaultHome() throws RemoteException;

    void startWpsKeyEvent() throws RemoteException;

    public abstract static class Stub extends Binder implements ISmatekCallBack {
        /**
         * Every method below writes this same string as a literal rather than using this constant;
         * all copies must stay identical, because enforceInterface rejects a call whose token
         * differs.
         */
        private static final String DESCRIPTOR = "android.os.ISmatekCallBack";
        /**
         * Transaction codes must match on both sides.
         */
        static final int TRANSACTION_ethernetLinkState = 1;
        /**
         * Codes 1 to 4 start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so they stay clear of
         * the framework's own codes such as INTERFACE_TRANSACTION.
         */
        static final int TRANSACTION_onKeyEvent = 2;
        static final int TRANSACTION_getDefaultHome = 3;
        static final int TRANSACTION_startWpsKeyEvent = 4;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when the caller and the Stub share a process.
            this.attachInterface(this, "android.os.ISmatekCallBack");
        }

        public static ISmatekCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.os.ISmatekCallBack");
                // In the same process the local Stub is returned directly; otherwise calls go
                // through a Proxy over the binder.
                return iin != null && iin instanceof ISmatekCallBack ? (ISmatekCallBack)iin : new ISmatekCallBack.Stub.Proxy(obj);
            }
        }

        /**
         * Runs on the receiving side for each incoming call and returns true when the code was
         * handled; every handled method writes the no-exception header into reply before any
         * result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // INTERFACE_TRANSACTION: answers with the descriptor and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.os.ISmatekCallBack");
                    return true;
                case TRANSACTION_ethernetLinkState:
                    // Throws SecurityException when the caller's token is not this descriptor, so
                    // a Parcel meant for another interface is never read as ethernetLinkState
                    // arguments.
                    data.enforceInterface("android.os.ISmatekCallBack");
                    int _arg0 = data.readInt();
                    this.ethernetLinkState(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyEvent:
                    data.enforceInterface("android.os.ISmatekCallBack");
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.onKeyEvent(_arg1, _arg2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDefaultHome:
                    data.enforceInterface("android.os.ISmatekCallBack");
                    ComponentName _result = this.getDefaultHome();
                    // The header goes first because Proxy.getDefaultHome calls readException
                    // before it reads the presence flag.
                    reply.writeNoException();
                    // A leading int flags whether a ComponentName follows; 0 means null.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                        // return value; ComponentName.CREATOR on the Proxy side reads the fields
                        // back in the same order.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_startWpsKeyEvent:
                    data.enforceInterface("android.os.ISmatekCallBack");
                    this.startWpsKeyEvent();
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not listed here go to Binder.onTransact, which handles the framework's
                    // own codes and returns false for any others.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Caller-side implementation, used when the binder lives in another process; it only
         * marshals calls and holds no state besides the remote binder.
         */
        private static class Proxy implements ISmatekCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.os.ISmatekCallBack";
            }

            public void ethernetLinkState(int state) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they go back to it
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.os.ISmatekCallBack");
                    _data.writeInt(state);
                    // Flags 0 makes a two-way call: this thread blocks until the remote onTransact
                    // finishes, and a failure of the transport itself surfaces as RemoteException.
                    this.mRemote.transact(TRANSACTION_ethernetLinkState, _data, _reply, 0);
                    // Rethrows an exception that the remote implementation reported in the reply
                    // header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onKeyEvent(int keyCode, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.os.ISmatekCallBack");
                    _data.writeInt(keyCode);
                    _data.writeInt(action);
                    this.mRemote.transact(TRANSACTION_onKeyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public ComponentName getDefaultHome() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ComponentName _result;

                try {
                    _data.writeInterfaceToken("android.os.ISmatekCallBack");
                    this.mRemote.transact(TRANSACTION_getDefaultHome, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the 1/0 presence flag written in onTransact case 3.
                    if (0 != _reply.readInt()) {
                        _result = ComponentName.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void startWpsKeyEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.os.ISmatekCallBack");
                    this.mRemote.transact(TRANSACTION_startWpsKeyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
