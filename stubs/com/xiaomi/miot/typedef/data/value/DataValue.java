// Stand-in for the missing part of the MIoT host SDK: common base of the property value classes.
package com.xiaomi.miot.typedef.data.value;

import java.util.Objects;

public abstract class DataValue {
    protected final Object value;

    protected DataValue(Object value) {
        this.value = value;
    }

    /**
     * The plain Java value (Boolean, Integer or String), as written to JSON.
     */
    public Object toObject() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(value, ((DataValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
