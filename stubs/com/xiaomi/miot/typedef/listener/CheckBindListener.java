// Stand-in for the missing part of the MIoT host SDK: answer to a bind check.
package com.xiaomi.miot.typedef.listener;

import com.xiaomi.miot.typedef.error.MiotError;

public interface CheckBindListener {
    void onSucceed(boolean isBind);

    void onFailed(MiotError error);
}
