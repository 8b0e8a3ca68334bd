/*
 * Callback pair for an outcome: onFailed receives a MiotError, and onSucceed receives the
 * MiotResponse.
 */
package com.xiaomi.miot.host.lan.impl.codec;

import com.xiaomi.miot.typedef.error.MiotError;

public interface MiotResponseHandler {
    void onFailed(MiotError error);

    void onSucceed(MiotResponse response);
}
