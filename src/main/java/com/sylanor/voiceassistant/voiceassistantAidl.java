/*
 * Binder contract for two calls into the voice assistant: UnderstandText carries one String and
 * startwakeup carries nothing. Stub.asInterface turns a bound IBinder into the interface. Proxy
 * marshals each call into a Parcel with the interface token and makes a blocking transact. On the
 * serving side, Stub.onTransact checks the token, reads the argument, calls the implementation and
 * then writes the no-exception header.
 */
package com.sylanor.voiceassistant;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Contract of the voice assistant app's bound service (action
 * com.sylanor.voiceassistant.ACTION.voiceassistantAidl).
 */
public interface voiceassistantAidl extends IInterface {
    /**
     * 把文本当作语音指令交给语音助手理解执行
     */
    void UnderstandText(String text) throws RemoteException;

    /**
     * 唤醒语音助手
     */
    void startwakeup() throws RemoteException;


    abstract class Stub extends Binder implements voiceassistantAidl {
        /**
         * The descriptor and transaction codes are the wire contract with the voice assistant
         * app; both sides must carry the same values.
         */
        private static final String DESCRIPTOR = "com.sylanor.voiceassistant.voiceassistantAidl";
        /**
         * FIRST_CALL_TRANSACTION is 1, so UnderstandText is code 1 and startwakeup is code 2.
         */
        static final int TRANSACTION_UnderstandText = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startwakeup = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it and
            // asInterface skips the Proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a proxy over the binder.
         */
        public static voiceassistantAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface in = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test stops a different interface attached under the same descriptor
            // from being cast here; such an object is wrapped in a Proxy instead.
            if ((in != null) && (in instanceof voiceassistantAidl)) {
                return (voiceassistantAidl) in;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_UnderstandText:
                    // A caller whose token is not DESCRIPTOR gets a SecurityException instead of a
                    // call.
                    data.enforceInterface(DESCRIPTOR);
                    // A null string written by the Proxy is read back as null and passed on as is.
                    this.UnderstandText(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startwakeup:
                    data.enforceInterface(DESCRIPTOR);
                    this.startwakeup();
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with no token check and no exception
                // header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements voiceassistantAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void UnderstandText(String text) throws RemoteException {
                // Both Parcels come from a pool; finally recycles them even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(text);
                    // Flags 0 makes a two-way call, so this thread waits until the assistant's
                    // onTransact returns.
                    this.mRemote.transact(Stub.TRANSACTION_UnderstandText, _data, _reply, 0);
                    // Rethrows an exception that the assistant side wrote into the reply header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startwakeup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_startwakeup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
