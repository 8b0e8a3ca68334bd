// Stand-in for the missing part of the MIoT host SDK: answer to an access token request.
package com.xiaomi.miot.typedef.listener;

import com.xiaomi.miot.typedef.error.MiotError;

public interface AccessTokenListener {
    void onSucceed(String token, int expire);

    void onFailed(MiotError error);
}
