// Stand-in for the missing part of the MIoT host SDK: a spec service, its properties and actions.
package com.xiaomi.miot.typedef.device.operable;

import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.xiaomi.miot.typedef.urn.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's reads, writes and actions arrive at onGet, onSet and onAction; subclasses override
 * them. onSet gets the property already holding the new value, onGet is to store the value read.
 */
public class ServiceOperable {
    private final ServiceType type;
    private final List<Property> properties = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();
    private int instanceID;

    public ServiceOperable(ServiceType type) {
        this.type = type;
    }

    public ServiceType getType() {
        return type;
    }

    public int getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(int instanceID) {
        this.instanceID = instanceID;
    }

    public void addProperty(Property property) {
        properties.add(property);
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    public List<Property> getProperties() {
        return properties;
    }

    public Property getProperty(PropertyType type) {
        for (Property property : properties) {
            if (property.getDefinition().getType().equals(type)) return property;
        }
        return null;
    }

    public Property getProperty(int piid) {
        for (Property property : properties) {
            if (property.getInstanceID() == piid) return property;
        }
        return null;
    }

    public Action getAction(ActionType type) {
        for (Action action : actions) {
            if (action.getType().equals(type)) return action;
        }
        return null;
    }

    public Action getAction(int aiid) {
        for (Action action : actions) {
            if (action.getInstanceID() == aiid) return action;
        }
        return null;
    }

    public MiotError onSet(Property property) {
        return MiotError.IOT_RESOURCE_NOT_EXIST;
    }

    public MiotError onGet(Property property) {
        return MiotError.IOT_RESOURCE_NOT_EXIST;
    }

    public MiotError onAction(ActionInfo info) {
        return MiotError.IOT_RESOURCE_NOT_EXIST;
    }
}
