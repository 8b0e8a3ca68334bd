/*
 * Defines the Stopalarm action for the clock service (SIID 6) at AIID 1 and device instance 0. Its
 * type comes from the Action enum's Stopalarm entry, which has code 0x12.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Stopalarm extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Stopalarm.toActionType();

    public Stopalarm() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.CLOCK_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.STOPALARM_ACTION_IID);
    }

}
