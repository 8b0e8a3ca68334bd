/*
 * Defines the Executetextdirective action for the intelligent-speaker service (SIID 5), at AIID 4
 * and device instance 0.
 */
package com.sylanor.xiaomiiot.defined.action;

import com.xiaomi.miot.typedef.device.operable.ActionOperable;
import com.xiaomi.miot.typedef.urn.ActionType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Silentexecution;
import com.sylanor.xiaomiiot.defined.property.Textcontent;

public class Executetextdirective extends ActionOperable {

    public final static ActionType TYPE = SpeakerDefined.Action.Executetextdirective.toActionType();

    public Executetextdirective() {
        super(TYPE);
        // Declares two arguments in this order: the Textcontent property type string first, then
        // the Silentexecution one. Each argument is named by its property's type string, not by a
        // PIID.
        super.addArgument(Textcontent.TYPE.toString());
        super.addArgument(Silentexecution.TYPE.toString());
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.EXECUTETEXTDIRECTIVE_ACTION_IID);
    }

}
