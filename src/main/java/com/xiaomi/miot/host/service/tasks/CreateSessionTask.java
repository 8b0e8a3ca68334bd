/*
 * Asks HostRuntimeManager to create a session from a config string and relays the outcome to a
 * remote ISessionListener. The task passes itself to the runtime as the SessionListener. A
 * MiotException thrown during createSession is turned into a MiotError and reported through
 * onFailed, the same path used for failures reported later.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.ISessionListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.SessionListener;

public class CreateSessionTask implements Runnable, SessionListener {
    private static final String TAG = "RegisterTask";
    private HostRuntimeManager runtime;
    private String config;
    private ISessionListener listener;

    public CreateSessionTask(HostRuntimeManager runtime, String config, ISessionListener listener) {
        Log.d(TAG, "RegisterTask");
        this.runtime = runtime;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            runtime.createSession(this.config, this);
        } catch (MiotException e) {
            e.printStackTrace();
            onFailed(e.toMiotError());
        }
    }

    /**
     * Forwards the old session, new session and access mode unchanged; a RemoteException is
     * printed and not rethrown to the runtime.
     */
    @Override
    public void onSucceed(String oldSession, String newSession, int accessMode) {
        try {
            listener.onSucceed(oldSession, newSession, accessMode);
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
