/*
 * Shared contract for codec messages: a settable integer id plus a request-or-response type tag.
 */
package com.xiaomi.miot.host.lan.impl.codec;

public interface MiotMessage {

    void setId(int id);

    int getId();

    MiotMessageType getType();
}
