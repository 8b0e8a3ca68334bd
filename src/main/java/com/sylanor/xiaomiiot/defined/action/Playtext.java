/*
 * Defines the Playtext action for the intelligent-speaker service (SIID 5) at AIID 3, device
 * instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Textcontent;

public class Playtext extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Playtext.toActionType();

    public Playtext() {
        super(TYPE);
        // The only argument is named by the Textcontent property's type string, the same argument
        // Executetextdirective declares first.
        super.addArgument(Textcontent.TYPE.toString());
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PLAYTEXT_ACTION_IID);
    }

}
