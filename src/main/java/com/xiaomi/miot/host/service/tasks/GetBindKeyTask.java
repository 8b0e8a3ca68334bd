/*
 * Requests a bind key from HostRuntimeManager and forwards it to a remote IBindKeyListener, acting
 * as the BindKeyListener the runtime calls back. A MiotException thrown synchronously by
 * getBindKey is converted with toMiotError and reported through the same onFailed path as a
 * failure reported later.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.IBindKeyListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.BindKeyListener;

public class GetBindKeyTask implements Runnable, BindKeyListener {
    private static final String TAG = "GetBindKeyTask";
    private HostRuntimeManager runtime;
    private IBindKeyListener listener;

    public GetBindKeyTask(HostRuntimeManager runtime, IBindKeyListener listener) {
        Log.d(TAG, "GetBindKeyTask");
        this.runtime = runtime;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            runtime.getBindKey(this);
        } catch (MiotException e) {
            e.printStackTrace();
            onFailed(e.toMiotError());
        }
    }

    /**
     * Passes the key and its expiry value through unchanged; a RemoteException is only printed, so
     * the runtime never sees it.
     */
    @Override
    public void onSucceed(String bindKey, int expiredTime) {
        try {
            listener.onSucceed(bindKey, expiredTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(MiotError miotError) {
        try {
            listener.onFailed(miotError);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
