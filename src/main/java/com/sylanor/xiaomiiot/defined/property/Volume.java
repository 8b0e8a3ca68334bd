/*
 * Models one unsigned 8-bit property of the speaker service, stored as a Vuint8 and read or
 * written as an int; no other class here uses the speaker service ID.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Volume extends PropertyOperable<Vuint8> {
    public static PropertyType TYPE = SpeakerDefined.Property.Volume.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.UINT8;

    /**
     * Places the property at device 0 under the speaker service and volume instance IDs.
     */
    public Volume() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.SPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.VOLUME_PROPERTY_IID);
    }

    public int getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * The int goes into a new Vuint8 without a range check in this method.
     */
    public void setValue(int value) {
        super.setDataValue(new Vuint8(value));
    }
}
