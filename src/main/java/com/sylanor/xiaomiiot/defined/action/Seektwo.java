/*
 * Defines the Seektwo action for the double-zone-control service (SIID 7) at AIID 1, device
 * instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Seektimetwo;

public class Seektwo extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Seektwo.toActionType();

    public Seektwo() {
        super(TYPE);
        // The argument is named by the Seektimetwo property type, not by Seektime, which matches
        // the double-zone service this action is placed in.
        super.addArgument(Seektimetwo.TYPE.toString());
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SEEKTWO_ACTION_IID);
    }

}
