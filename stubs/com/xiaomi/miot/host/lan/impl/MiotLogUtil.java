// Stand-in for the missing part of the MIoT host SDK: the host's log, with one optional global sink.
package com.xiaomi.miot.host.lan.impl;

import android.util.Log;

import com.xiaomi.miot.typedef.listener.MiotLogListener;

public class MiotLogUtil {
    private static MiotLogListener listener;

    public static void setMiotLogListener(MiotLogListener miotLogListener) {
        listener = miotLogListener;
    }

    /**
     * level is an android.util.Log priority such as Log.INFO.
     */
    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
        if (listener != null) {
            listener.log(level, tag, msg);
        }
    }
}
