// Stand-in for the missing part of the MIoT host SDK: a string property value.
package com.xiaomi.miot.typedef.data.value;

public class Vstring extends DataValue {
    public Vstring(String value) {
        super(value);
    }

    public String getValue() {
        return (String) value;
    }
}
