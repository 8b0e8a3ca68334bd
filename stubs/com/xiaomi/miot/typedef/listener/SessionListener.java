// Stand-in for the missing part of the MIoT host SDK: answer to a session request.
package com.xiaomi.miot.typedef.listener;

import com.xiaomi.miot.typedef.error.MiotError;

public interface SessionListener {
    void onSucceed(String oldSession, String newSession, int accessMode);

    void onFailed(MiotError error);
}
