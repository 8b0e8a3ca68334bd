// Stand-in for the missing part of the MIoT host SDK: the data types of spec properties.
package com.xiaomi.miot.typedef.data;

import com.xiaomi.miot.typedef.data.value.DataValue;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.data.value.Vuint16;
import com.xiaomi.miot.typedef.data.value.Vuint8;

public enum DataType {
    BOOL,
    UINT8,
    UINT16,
    STRING;

    /**
     * Converts a plain value (Boolean, Number or String, e.g. from JSON) to this type's value class.
     */
    public DataValue toValue(Object raw) {
        switch (this) {
            case BOOL:
                if (raw instanceof Boolean) return new Vbool((Boolean) raw);
                if (raw instanceof Number) return new Vbool(((Number) raw).intValue() != 0);
                return new Vbool(Boolean.parseBoolean(String.valueOf(raw)));
            case UINT8:
                return new Vuint8(toInt(raw));
            case UINT16:
                return new Vuint16(toInt(raw));
            default:
                return new Vstring(String.valueOf(raw));
        }
    }

    private static int toInt(Object raw) {
        if (raw instanceof Number) return ((Number) raw).intValue();
        if (raw instanceof Boolean) return (Boolean) raw ? 1 : 0;
        return Integer.parseInt(String.valueOf(raw).trim());
    }
}
