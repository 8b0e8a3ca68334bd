/*
 * Defines the Nexttwo action: the double-zone-control service (SIID 7), AIID 6, device instance 0.
 * It uses the same AIID as Next, but under a different service.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Nexttwo extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Nexttwo.toActionType();

    public Nexttwo() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.NEXTTWO_ACTION_IID);
    }

}
