/*
 * Models one unsigned 16-bit property of the play-control service, holding its value as a Vuint16
 * and giving callers a plain int through getValue and setValue.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vuint16;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Seektime extends PropertyOperable<Vuint16> {
    public static PropertyType TYPE = SpeakerDefined.Property.Seektime.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.UINT16;

    /**
     * Binds the definition built from TYPE, PERMISSIONS and FORMAT, then sets device 0 and the
     * play-control service and seektime instance IDs.
     */
    public Seektime() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SEEKTIME_PROPERTY_IID);
    }

    public int getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * No bounds check is done here before the int becomes a Vuint16.
     */
    public void setValue(int value) {
        super.setDataValue(new Vuint16(value));
    }
}
