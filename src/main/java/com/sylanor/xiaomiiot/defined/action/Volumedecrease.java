/*
 * Builds the Volumedecrease action under the remote control service, fixing its action type,
 * service instance ID, device instance ID 0 and action instance ID at construction.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Volumedecrease extends ActionOperable {

    public Volumedecrease(){
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.VOLUMEDECREASE_ACTION_IID);
    }

    /**
     * TYPE is static, so it is initialized at class load, before the constructor hands it to
     * super.
     */
    public static final ActionType TYPE = SpeakerDefined.Action.Volumedecrease.toActionType();

}
