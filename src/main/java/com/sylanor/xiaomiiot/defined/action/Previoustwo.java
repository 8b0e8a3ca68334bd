/*
 * Defines the Previoustwo action for the double-zone-control service (SIID 7) at AIID 5 and device
 * instance 0. Its type comes from the Action enum entry, which has code 1 and short id "0001".
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Previoustwo extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Previoustwo.toActionType();

    public Previoustwo() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PREVIOUSTWO_ACTION_IID);
    }

}
