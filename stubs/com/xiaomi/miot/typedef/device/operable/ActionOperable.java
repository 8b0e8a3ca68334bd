// Stand-in for the missing part of the MIoT host SDK: the base of the device's actions.
package com.xiaomi.miot.typedef.device.operable;

import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.urn.ActionType;

public class ActionOperable extends Action {
    public ActionOperable(ActionType type) {
        super(type);
    }
}
