/*
 * Models the Isdoublezone property of the double-zone control service as a boolean, with type,
 * access value and format fixed in static fields and the value read and written through the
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

public class Isdoublezone extends PropertyOperable<Vbool> {

    public Isdoublezone(){
        // The static definition fields are initialized at class load, before any instance is
        // built.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.ISDOUBLEZONE_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Isdoublezone.toPropertyType();
    /**
     * Access value 6, while Doublezonestate in the same service uses 7.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.BOOL;


    public boolean  getValue() {
        // Returns the boolean inside the stored Vbool.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(boolean value) {
        // Wraps the argument in a new Vbool for each call.
        super.setDataValue(new Vbool(value));
    }

}
