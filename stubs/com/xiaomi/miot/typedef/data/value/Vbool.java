// Stand-in for the missing part of the MIoT host SDK: a boolean property value.
package com.xiaomi.miot.typedef.data.value;

public class Vbool extends DataValue {
    public Vbool(boolean value) {
        super(value);
    }

    public boolean getValue() {
        return (Boolean) value;
    }
}
