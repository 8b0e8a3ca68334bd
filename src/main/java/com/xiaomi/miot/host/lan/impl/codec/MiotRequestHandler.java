/*
 * Single-method callback that is handed a MiotRequest.
 */
package com.xiaomi.miot.host.lan.impl.codec;

public interface MiotRequestHandler {
    void onRequest(MiotRequest request);
}
