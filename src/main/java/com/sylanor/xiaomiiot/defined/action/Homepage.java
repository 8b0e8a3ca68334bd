/*
 * Defines the Homepage action for the remote-control service (SIID 8) at AIID 2 and device
 * instance 0. Its type comes from the Action enum's Homepage entry, built once when the class
 * loads.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Homepage extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Homepage.toActionType();

    public Homepage() {
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.HOMEPAGE_ACTION_IID);
    }

}
