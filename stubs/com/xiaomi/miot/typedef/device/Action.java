// Stand-in for the missing part of the MIoT host SDK: a spec action and its argument names.
package com.xiaomi.miot.typedef.device;

import com.xiaomi.miot.typedef.urn.ActionType;

import java.util.ArrayList;
import java.util.List;

public class Action {
    private final ActionType type;
    // property type strings, in the order the cloud sends the values
    private final List<String> arguments = new ArrayList<>();
    private int deviceInstanceID;
    private int serviceInstanceID;
    private int instanceID;

    public Action(ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }

    public void addArgument(String propertyType) {
        arguments.add(propertyType);
    }

    public List<String> getArguments() {
        return arguments;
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
