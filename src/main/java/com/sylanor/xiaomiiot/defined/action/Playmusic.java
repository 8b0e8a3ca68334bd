/*
 * Defines the Playmusic action for the intelligent-speaker service (SIID 5) at AIID 5 and device
 * instance 0. It declares no arguments, and its type comes from the Action enum's Playmusic entry.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Playmusic extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Playmusic.toActionType();

    public Playmusic() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PLAYMUSIC_ACTION_IID);
    }

}
