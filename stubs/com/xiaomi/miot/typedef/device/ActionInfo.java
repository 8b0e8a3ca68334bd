// Stand-in for the missing part of the MIoT host SDK: one call of an action with its argument values.
package com.xiaomi.miot.typedef.device;

import com.xiaomi.miot.typedef.urn.ActionType;
import com.xiaomi.miot.typedef.urn.PropertyType;

import java.util.HashMap;
import java.util.Map;

public class ActionInfo {
    private final ActionType type;
    private final Map<String, Object> arguments = new HashMap<>();

    public ActionInfo(ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }

    /**
     * propertyType is the argument name given to Action.addArgument; value is a V* object.
     */
    public void putArgumentValue(String propertyType, Object value) {
        arguments.put(propertyType, value);
    }

    public Object getArgumentValue(PropertyType type) {
        return arguments.get(type.toString());
    }
}
