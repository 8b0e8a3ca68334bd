/*
 * Models one string property of the device-information service, stored as a Vstring and read or
 * written as a Java String through getValue and setValue.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Serialnumber extends PropertyOperable<Vstring> {
    public static PropertyType TYPE = SpeakerDefined.Property.Serialnumber.toPropertyType();
    /**
     * Access value 2 differs from the 6 that Serialno uses, though both sit under the same
     * service.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(2);
    private static DataType FORMAT = DataType.STRING;

    /**
     * Fixes device 0 plus the device-information service and serial-number instance IDs on the new
     * definition.
     */
    public Serialnumber() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DEVICEINFORMATION_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SERIALNUMBER_PROPERTY_IID);
    }

    public String getValue() {
        return super.getCurrentValue().getValue();
    }
    public void setValue(String value) {
        super.setDataValue(new Vstring(value));
    }
}
