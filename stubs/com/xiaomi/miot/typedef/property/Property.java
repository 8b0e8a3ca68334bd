// Stand-in for the missing part of the MIoT host SDK: a spec property with its current value.
package com.xiaomi.miot.typedef.property;

import com.xiaomi.miot.typedef.data.value.DataValue;

import java.util.Objects;

/**
 * Keeps the current value (a V* class of the definition's data type, null until first set) and
 * whether it changed since the last report.
 */
public class Property {
    private final PropertyDefinition definition;
    private DataValue value;
    private boolean changed;
    private int deviceInstanceID;
    private int serviceInstanceID;
    private int instanceID;

    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public PropertyDefinition getDefinition() {
        return definition;
    }

    public Object getCurrentValue() {
        return value;
    }

    /**
     * Converts value (Boolean, Number, String...) to the definition's data type and stores it.
     */
    public void setValue(Object value) {
        store(definition.getDataType().toValue(value));
    }

    protected void store(DataValue newValue) {
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            changed = true;
        }
    }

    /**
     * True when the value changed since the last clearChanged(), i.e. it is still to be reported.
     */
    public boolean isChanged() {
        return changed;
    }

    public void clearChanged() {
        changed = false;
    }

    public void setDeviceInstanceID(int deviceInstanceID) {
        this.deviceInstanceID = deviceInstanceID;
    }

    public void setServiceInstanceID(int serviceInstanceID) {
        this.serviceInstanceID = serviceInstanceID;
    }

    public int getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(int instanceID) {
        this.instanceID = instanceID;
    }
}
