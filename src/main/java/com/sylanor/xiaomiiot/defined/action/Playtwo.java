/*
 * Defines the Playtwo action for the double-zone-control service (SIID 7) at AIID 2 and device
 * instance 0. Its type comes from the Action enum's Playtwo entry, which has code 5.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Playtwo extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Playtwo.toActionType();

    public Playtwo() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PLAYTWO_ACTION_IID);
    }

}
