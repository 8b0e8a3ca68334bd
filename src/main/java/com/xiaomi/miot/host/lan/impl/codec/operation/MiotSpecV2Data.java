/*
 * Plain holder for one device property's identifiers, its value, and its operation result.
 */
package com.xiaomi.miot.host.lan.impl.codec.operation;

import com.xiaomi.miot.typedef.error.MiotError;

public class MiotSpecV2Data {
    public String did;
    public int siid;
    public int piid;
    public int aiid;

    public Object value;

    public MiotError result;
}
