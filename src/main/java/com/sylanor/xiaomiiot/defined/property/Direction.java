/*
 * Wraps the Direction property of the remote control service as an unsigned 8-bit value, declaring
 * its type, access value and format once and reading or writing the value through the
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

public class Direction extends PropertyOperable<Vuint8> {

    public Direction(){
        // TYPE, PERMISSIONS and FORMAT are static, so they are set before this definition is
        // built, even though they are declared below.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.DIRECTION_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Direction.toPropertyType();
    /**
     * Access value 7, the same one Mute, Playloopmode and the double-zone settings use.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.UINT8;


    public int getValue() {
        // Unwraps the Vuint8 held by the base class into an int.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(int value) {
        // Each call wraps the int in a new Vuint8 before storing it.
        super.setDataValue(new Vuint8(value));
    }
}
