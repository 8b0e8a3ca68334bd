/*
 * Requests the local status from HostRuntimeManager and relays the JSON string or error to a
 * remote ICompletedListener, with the task itself serving as the CompletedListener. A
 * MiotException thrown synchronously by getLocalStatus is converted with toMiotError and delivered
 * through onFailed, like a failure reported later.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.ICompletedListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.CompletedListener;

public class GetLocalStatusTask implements Runnable, CompletedListener {
    private static final String TAG = "GetLocalStatusTask";
    private HostRuntimeManager runtime;
    private ICompletedListener listener;

    public GetLocalStatusTask(HostRuntimeManager runtime, ICompletedListener listener) {
        Log.d(TAG, "GetLocalStatusTask");
        this.runtime = runtime;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            runtime.getLocalStatus(this);
        } catch (MiotException e) {
            e.printStackTrace();
            onFailed(e.toMiotError());
        }
    }

    /**
     * The string is forwarded unchanged; a RemoteException is printed and kept from the runtime's
     * callback call.
     */
    @Override
    public void onSucceed(String jsonObjectString) {
        try {
            listener.onSucceed(jsonObjectString);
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
