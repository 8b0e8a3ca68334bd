/*
 * Has the same shape as Seektime, an unsigned 16-bit property read and written as an int, but is
 * registered under the double-zone-control service with its own instance ID.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint16;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Seektimetwo extends PropertyOperable<Vuint16> {
    public static PropertyType TYPE = SpeakerDefined.Property.Seektimetwo.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.UINT16;

    /**
     * Only the service and instance IDs tell this property apart from Seektime, since both use the
     * UINT16 format and the same access value.
     */
    public Seektimetwo() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SEEKTIMETWO_PROPERTY_IID);
    }

    public int getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Builds a new Vuint16 from the int on each call.
     */
    public void setValue(int value) {
        super.setDataValue(new Vuint16(value));
    }
}
