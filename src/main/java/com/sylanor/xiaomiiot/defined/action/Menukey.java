/*
 * Defines the Menukey action. Each instance takes the Action enum's Menukey type and is placed at
 * AIID 3 under the remote-control service (SIID 8), device instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Menukey extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Menukey.toActionType();

    public Menukey() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.MENUKEY_ACTION_IID);
    }

}
