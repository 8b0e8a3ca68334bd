/*
 * Defines the Settingpage action for the remote-control service (SIID 8) at AIID 4 and device
 * instance 0. Its type comes from the Action enum's Settingpage entry, which has short id "0017".
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Settingpage extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Settingpage.toActionType();

    public Settingpage() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SETTINGPAGE_ACTION_IID);
    }

}
