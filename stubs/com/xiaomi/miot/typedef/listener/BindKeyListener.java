// Stand-in for the missing part of the MIoT host SDK: answer to a bind key request; expireTime is in seconds.
package com.xiaomi.miot.typedef.listener;

import com.xiaomi.miot.typedef.error.MiotError;

public interface BindKeyListener {
    void onSucceed(String bindKey, int expireTime);

    void onFailed(MiotError error);
}
