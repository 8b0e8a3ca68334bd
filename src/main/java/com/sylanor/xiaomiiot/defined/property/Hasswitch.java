/*
 * Models the Hasswitch property of the remote control service as a boolean, building a definition
 * from its static type, access value and format and storing the current value in the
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

public class Hasswitch extends PropertyOperable<Vbool> {

    public Hasswitch(){
        // Static fields are set when the class loads, so they hold their values before this line
        // runs.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.HASSWITCH_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Hasswitch.toPropertyType();
    /**
     * Access value 6, unlike the 7 on Direction in the same service.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.BOOL;


    public  boolean  getValue() {
        // Unwraps the stored Vbool into a boolean.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(boolean value) {
        // Stores a new Vbool on every call.
        super.setDataValue(new Vbool(value));
    }

}
