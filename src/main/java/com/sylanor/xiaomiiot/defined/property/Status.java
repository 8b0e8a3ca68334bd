/*
 * Models one unsigned 8-bit property of the clock service, kept as a Vuint8 in the base class and
 * read or written as an int.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Status extends PropertyOperable<Vuint8> {
    public static PropertyType TYPE = SpeakerDefined.Property.Status.toPropertyType();
    /**
     * Uses access value 6 here, unlike the 7 on Ringtone, which has the same clock service ID.
     */
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.UINT8;

    /**
     * Sets device 0 and the clock service and status instance IDs.
     */
    public Status() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.CLOCK_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.STATUS_PROPERTY_IID);
    }

    public int getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * No range check happens before the int becomes a Vuint8.
     */
    public void setValue(int value) {
        super.setDataValue(new Vuint8(value));
    }
}
