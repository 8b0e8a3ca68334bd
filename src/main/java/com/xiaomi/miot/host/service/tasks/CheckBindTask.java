/*
 * Asks HostRuntimeManager whether the device is bound and passes the result to a remote
 * ICheckBindListener. The task itself is the CheckBindListener handed to the runtime. A
 * MiotException thrown synchronously by checkBind is converted with toMiotError and goes through
 * the same onFailed method as a failure reported later.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.ICheckBindListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.CheckBindListener;

public class CheckBindTask implements Runnable, CheckBindListener {
    private static final String TAG = "CheckBindTask";
    private HostRuntimeManager runtime;
    private ICheckBindListener listener;

    public CheckBindTask(HostRuntimeManager runtime, ICheckBindListener listener) {
        Log.d(TAG, "CheckBindTask");
        this.runtime = runtime;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            runtime.checkBind(this);
        } catch (MiotException e) {
            e.printStackTrace();
            onFailed(e.toMiotError());
        }
    }

    /**
     * A RemoteException from the remote listener is only printed, so it never propagates into the
     * runtime that invoked this callback.
     */
    @Override
    public void onSucceed(boolean isBind) {
        try {
            listener.onSucceed(isBind);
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
