// Stand-in for the missing part of the MIoT host SDK: an unsigned 8-bit property value.
package com.xiaomi.miot.typedef.data.value;

public class Vuint8 extends DataValue {
    public Vuint8(int value) {
        super(value);
    }

    public int getValue() {
        return (Integer) value;
    }
}
