/*
 * Fetches a set of device properties from HostRuntimeManager and relays the JSON result or the
 * error to a remote ICompletedListener. Unlike the tasks that implement the listener themselves,
 * this one passes an anonymous CompletedListener, and every call to the remote listener is guarded
 * by a null check.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.ICompletedListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.CompletedListener;

import java.util.ArrayList;
import java.util.List;

public class GetDevicePropsTask implements Runnable {
    private static final String TAG = "GetDevicePropsTask";
    private HostRuntimeManager runtime;
    /**
     * The task keeps its own list so that later changes to the caller's list cannot alter the
     * request sent when run executes.
     */
    private List<String> props = new ArrayList<>();
    private ICompletedListener listener;

    public GetDevicePropsTask(HostRuntimeManager runtime, List<String> props,
                              ICompletedListener listener) {
        Log.d(TAG, "GetDevicePropsTask");
        this.runtime = runtime;
        // addAll throws NullPointerException for a null list, so props must not be null when the
        // task is built.
        this.props.addAll(props);
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            // A null listener means the result is discarded. A RemoteException from the remote
            // side is printed and not passed back into the runtime.
            runtime.getDeviceProps(this.props, new CompletedListener() {
                @Override
                public void onSucceed(String jsonObjectString) {
                    if (listener != null) {
                        try {
                            listener.onSucceed(jsonObjectString);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed(MiotError miotError) {
                    if (listener != null) {
                        try {
                            listener.onFailed(miotError);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (MiotException e) {
            // As in the other tasks, a synchronous MiotException reaches the listener's onFailed.
            e.printStackTrace();
            if (listener != null) {
                try {
                    listener.onFailed(e.toMiotError());
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
