/*
 * Defines the Play action for the play-control service (SIID 3) at AIID 2, device instance 0. Its
 * type has short id "0007", which comes from the enum code and not from the AIID.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Play extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Play.toActionType();

    public Play() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PLAY_ACTION_IID);
    }

}
