/*
 * Defines the Backkey action. Its type comes from the Action enum entry (code 0x14, short id
 * "0014"), and each instance is placed under the remote-control service (SIID 8) at AIID 5 with
 * device instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Backkey extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Backkey.toActionType();

    public Backkey() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.BACKKEY_ACTION_IID);
    }

}
