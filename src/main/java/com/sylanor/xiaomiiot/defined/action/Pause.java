/*
 * Defines the Pause action for the play-control service (SIID 3) at AIID 3 and device instance 0.
 * Its type is the Action enum's Pause entry, which has short id "000C".
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Pause extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Pause.toActionType();

    public Pause() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PAUSE_ACTION_IID);
    }

}
