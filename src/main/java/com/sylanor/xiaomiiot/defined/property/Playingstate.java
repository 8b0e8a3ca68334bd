/*
 * Models the Playingstate property of the play control service as an unsigned 8-bit value,
 * building its definition from static type, access value and format and storing the value in the
 * PropertyOperable base.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Playingstate extends PropertyOperable<Vuint8> {

    public Playingstate(){
        // The static fields are set at class load, so they are ready here even though they are
        // declared below.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.PLAYINGSTATE_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Playingstate.toPropertyType();
    /**
     * Access value 6, while Playloopmode in the same service uses 7.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.UINT8;


    public int getValue() {
        // Returns the stored Vuint8 as an int.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(int value) {
        // Stores a new Vuint8 made from the argument on each call.
        super.setDataValue(new Vuint8(value));
    }

}
