/*
 * Defines the Pausetwo action for the double-zone-control service (SIID 7) at AIID 3 and device
 * instance 0. This AIID matches Pause, but the SIID keeps the two apart.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Pausetwo extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Pausetwo.toActionType();

    public Pausetwo() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PAUSETWO_ACTION_IID);
    }

}
