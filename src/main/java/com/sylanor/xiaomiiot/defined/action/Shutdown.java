/*
 * Defines the Shutdown action for the remote-control service (SIID 8) at AIID 1 and device
 * instance 0. Its type comes from the Action enum's Shutdown entry, which has code 0x18.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Shutdown extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Shutdown.toActionType();

    public Shutdown() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SHUTDOWN_ACTION_IID);
    }

}
