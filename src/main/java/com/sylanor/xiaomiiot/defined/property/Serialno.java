/*
 * Models one string property of the device-information service. It stores a Vstring in the base
 * class and exposes it as a Java String, with access value 6 rather than the 7 that several
 * sibling properties use.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Serialno extends PropertyOperable<Vstring> {
    public static PropertyType TYPE = SpeakerDefined.Property.Serialno.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.STRING;

    /**
     * Shares the device-information service ID with Serialnumber; only the instance ID and access
     * value differ.
     */
    public Serialno() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DEVICEINFORMATION_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SERIALNO_PROPERTY_IID);
    }

    public String getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Wraps the given String in a new Vstring on each call.
     */
    public void setValue(String value) {
        super.setDataValue(new Vstring(value));
    }
}
