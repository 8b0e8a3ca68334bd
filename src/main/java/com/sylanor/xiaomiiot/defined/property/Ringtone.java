/*
 * Models one unsigned 8-bit property under the clock service. The constructor fixes its definition
 * and instance IDs, and the int accessors convert to and from the Vuint8 that the base class
 * holds.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Ringtone extends PropertyOperable<Vuint8> {
    public static PropertyType TYPE = SpeakerDefined.Property.Ringtone.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.UINT8;

    /**
     * Registers the property at device 0 with the clock service and ringtone instance IDs from
     * SpeakerDefined.
     */
    public Ringtone() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.CLOCK_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.RINGTONE_PROPERTY_IID);
    }

    public int getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Wraps the int in a new Vuint8; no range check happens in this method.
     */
    public void setValue(int value) {
        super.setDataValue(new Vuint8(value));
    }
}
