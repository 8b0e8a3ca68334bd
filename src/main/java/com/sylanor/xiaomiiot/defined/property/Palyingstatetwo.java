/*
 * Declares the Palyingstatetwo property of the double-zone control service as an unsigned 8-bit
 * value, with its type, access value and format static and its value held by the PropertyOperable
 * base.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Palyingstatetwo extends PropertyOperable<Vuint8> {

    public Palyingstatetwo(){
        // TYPE, PERMISSIONS and FORMAT are static, so they are initialized before this definition
        // is built.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        // The instance constant is named PALYINGSTATETWO, with the same spelling as the class, and
        // must be referenced exactly that way.
        super.setInstanceID(SpeakerDefined.PALYINGSTATETWO_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Palyingstatetwo.toPropertyType();
    /**
     * Access value 6, the same as Playingstate under the play control service.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.UINT8;


    public int getValue() {
        // Unwraps the stored Vuint8 into an int.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(int value) {
        // Wraps the int in a new Vuint8 on every call.
        super.setDataValue(new Vuint8(value));
    }
}
