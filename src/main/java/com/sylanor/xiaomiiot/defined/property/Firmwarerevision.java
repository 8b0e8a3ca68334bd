/*
 * Declares the Firmwarerevision string property of the device information service, building its
 * definition from static type, access value and format, with the value itself held by the
 * PropertyOperable base.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Firmwarerevision extends PropertyOperable<Vstring> {

    public Firmwarerevision(){
        // The static fields are initialized at class load, so they are ready here even though they
        // are declared further down.
        super(new PropertyDefinition(TYPE,PERMISSIONS,FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DEVICEINFORMATION_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.FIRMWAREREVISION_PROPERTY_IID);
    }

    public static PropertyType TYPE =SpeakerDefined.Property.Firmwarerevision.toPropertyType();
    /**
     * Access value 2, shared with Manufacturer and Model under the same service.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(2);
    private static DataType FORMAT = DataType.STRING;


    public String getValue() {
        // Returns the String inside the stored Vstring.
        return super.getCurrentValue().getValue() ;
    }

    /**设置值.*/
    public void setValue(String value) {
        // Each call wraps the given String in a new Vstring before storing it.
        super.setDataValue(new Vstring(value));
    }

}
