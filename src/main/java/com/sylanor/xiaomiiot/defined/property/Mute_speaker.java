/*
 * Models a boolean mute property under the speaker service, building its definition from static
 * fields and reading and writing the value through the PropertyOperable base.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Mute_speaker extends PropertyOperable<Vbool> {

    public Mute_speaker(){
        // The static definition fields are set at class load, before this runs.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.SPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        // The speaker service ID and this instance ID are what set it apart from Mute, since both
        // share one property type.
        super.setInstanceID(SpeakerDefined.MUTE_speaker_PROPERTY_IID);
    }

    /**
     * Uses the Mute property type, the same value the Mute class holds.
     */
    public static PropertyType TYPE =SpeakerDefined.Property.Mute.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    public  boolean  getValue() {
        // Returns the boolean inside the stored Vbool.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(boolean value) {
        // Each call wraps the argument in a new Vbool.
        super.setDataValue(new Vbool(value));
    }
}
