/*
 * Defines the Previous action for the play-control service (SIID 3) at AIID 5 and device instance
 * 0. Its type comes from the Action enum's Previous entry, which has short id "000A".
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Previous extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Previous.toActionType();

    public Previous() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PREVIOUS_ACTION_IID);
    }

}
