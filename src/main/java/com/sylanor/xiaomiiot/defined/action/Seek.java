/*
 * Defines the Seek action for the play-control service (SIID 3) at AIID 1, device instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Seektime;

public class Seek extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Seek.toActionType();

    public Seek() {
        super(TYPE);
        // The single argument is named by the Seektime property's type string, so the action is
        // tied to that property type.
        super.addArgument(Seektime.TYPE.toString());
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SEEK_ACTION_IID);
    }

}
