/*
 * Builds the Stoptwo action for the double-zone control service, fixing its action type, service
 * instance ID, device instance ID 0 and action instance ID.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Stoptwo extends ActionOperable {

    public Stoptwo(){
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.STOPTWO_ACTION_IID);
    }


    /**
     * TYPE is static, so it is set when the class loads, before the constructor passes it to
     * super.
     */
    public static final ActionType TYPE = SpeakerDefined.Action.Stoptwo.toActionType();

}
