/*
 * The two kinds of message that MiotMessage.getType can report.
 */
package com.xiaomi.miot.host.lan.impl.codec;

public enum MiotMessageType {
    REQUEST,
    RESPONSE
}
