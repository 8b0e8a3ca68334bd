// Stand-in for the missing part of the MIoT host SDK: the type, access and data type of a property.
package com.xiaomi.miot.typedef.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.urn.PropertyType;

public class PropertyDefinition {
    private final PropertyType type;
    private final AccessType accessType;
    private final DataType dataType;

    public PropertyDefinition(PropertyType type, AccessType accessType, DataType dataType) {
        this.type = type;
        this.accessType = accessType;
        this.dataType = dataType;
    }

    public PropertyType getType() {
        return type;
    }

    public AccessType getAccessType() {
        return accessType;
    }

    public DataType getDataType() {
        return dataType;
    }
}
