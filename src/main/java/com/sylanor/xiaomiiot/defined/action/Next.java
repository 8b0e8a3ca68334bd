/*
 * Defines the Next action for the play-control service (SIID 3) at AIID 6. The device instance is
 * 0, and its type comes from the Action enum entry with code 8.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Next extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Next.toActionType();

    public Next() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.NEXT_ACTION_IID);
    }

}
