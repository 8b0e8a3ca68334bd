// Stand-in for the missing part of the MIoT host SDK: an unsigned 16-bit property value.
package com.xiaomi.miot.typedef.data.value;

public class Vuint16 extends DataValue {
    public Vuint16(int value) {
        super(value);
    }

    public int getValue() {
        return (Integer) value;
    }
}
