/*
 * Defines the Stop action for the play-control service (SIID 3) at AIID 4 and device instance 0.
 * Its type comes from the Action enum's Stop entry, which has short id "0009".
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Stop extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Stop.toActionType();

    public Stop() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.STOP_ACTION_IID);
    }

}
