// Stand-in for the missing part of the MIoT host SDK: the base of the typed device properties.
package com.xiaomi.miot.typedef.property;

import com.xiaomi.miot.typedef.data.value.DataValue;

public class PropertyOperable<T extends DataValue> extends Property {

    public PropertyOperable(PropertyDefinition definition) {
        super(definition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getCurrentValue() {
        return (T) super.getCurrentValue();
    }

    public void setDataValue(T value) {
        store(value);
    }
}
