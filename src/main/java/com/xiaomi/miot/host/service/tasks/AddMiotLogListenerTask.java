/*
 * Bridges local logging to a remote process by wrapping an IMiotLogListener in a MiotLogListener
 * and, when run, installing that wrapper in MiotLogUtil. From then on, each log call passes the
 * level, tag and message to the remote listener.
 */
package com.xiaomi.miot.host.service.tasks;

import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.miot.host.lan.impl.MiotLogUtil;
import com.xiaomi.miot.host.service.listener.IMiotLogListener;
import com.xiaomi.miot.typedef.listener.MiotLogListener;

public class AddMiotLogListenerTask implements Runnable {
    private static final String TAG = "AddMiotLogListenerTask";
    private IMiotLogListener listener;
    /**
     * A null listener drops the message, and a RemoteException is ignored, so a failing remote
     * never throws back into the code that logged.
     */
    private MiotLogListener mMiotLogListener = new MiotLogListener() {
        @Override
        public void log(int level, String tag, String message) {
            if (listener != null) {
                try {
                    listener.log(level, tag, message);
                } catch (RemoteException e) {
                }
            }
        }
    };

    public AddMiotLogListenerTask(IMiotLogListener listener) {
        Log.d(TAG, "AddMiotLogListenerTask");
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        MiotLogUtil.setMiotLogListener(mMiotLogListener);
    }
}
