/*
 * Models the Doublezonestate property of the double-zone control service as a boolean, building
 * its definition from static type, access and format fields and keeping the value in the
 * PropertyOperable base.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Doublezonestate extends PropertyOperable<Vbool> {

    public Doublezonestate(){
        // The three static fields are initialized when the class loads, so they hold their values
        // by the time this runs.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.DOUBLEZONESTATE_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Doublezonestate.toPropertyType();
    /**
     * Access value 7, the same as the Doublezonevolume property of this service.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;


    public  boolean  getValue() {
        // Unwraps the stored Vbool into a plain boolean.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(boolean value) {
        // Every set stores a new Vbool built from the argument.
        super.setDataValue(new Vbool(value));
    }
}
