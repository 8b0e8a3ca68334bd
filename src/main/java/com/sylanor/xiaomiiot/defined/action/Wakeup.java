/*
 * Builds the Wakeup action under the intelligent speaker service, fixing its action type, service
 * instance ID, device instance ID 0 and action instance ID.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Wakeup extends ActionOperable {

    public Wakeup(){
        super(TYPE);
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.WAKEUP_ACTION_IID);
    }

    /**
     * TYPE is static, so it is ready before any constructor call hands it to super.
     */
    public static final ActionType TYPE = SpeakerDefined.Action.Wakeup.toActionType();

}
