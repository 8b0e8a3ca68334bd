// Stand-in for the missing part of the MIoT host SDK: a sink for the host's log lines.
package com.xiaomi.miot.typedef.listener;

public interface MiotLogListener {
    void log(int level, String tag, String message);
}
