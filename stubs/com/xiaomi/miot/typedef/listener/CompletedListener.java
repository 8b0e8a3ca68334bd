// Stand-in for the missing part of the MIoT host SDK: answer to a call, with a JSON result.
package com.xiaomi.miot.typedef.listener;

import com.xiaomi.miot.typedef.error.MiotError;

public interface CompletedListener {
    void onSucceed(String result);

    void onFailed(MiotError error);
}
