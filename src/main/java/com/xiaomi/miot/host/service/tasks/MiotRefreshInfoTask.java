/*
 * Passes an info string to HostRuntimeManager.refreshMiotInfo when run. The task has no listener,
 * so a MiotException is only printed and the code that submitted the task never learns of the
 * failure.
 */
package com.xiaomi.miot.host.service.tasks;

import android.util.Log;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.typedef.exception.MiotException;

public class MiotRefreshInfoTask implements Runnable {
    private static final String TAG = "MiotRefreshInfoTask";
    private String mMiotInfo;
    private HostRuntimeManager runtime;

    public MiotRefreshInfoTask(HostRuntimeManager runtime, String miotInfo) {
        Log.d(TAG, "MiotRefreshInfoTask");
        this.runtime = runtime;
        mMiotInfo = miotInfo;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            runtime.refreshMiotInfo(mMiotInfo);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }
}
