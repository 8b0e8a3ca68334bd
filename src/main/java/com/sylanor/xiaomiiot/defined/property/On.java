/*
 * Boolean MIoT property whose constructor fixes its definition and its service, device and
 * property instance IDs; getValue and setValue convert between boolean and the Vbool that the base
 * class stores.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

/**
 * Boolean property of the Clock service (instance 6) at property instance 1, beside Status (2),
 * Fault (3) and Ringtone (4).
 */
public class On extends PropertyOperable<Vbool> {
    public static PropertyType TYPE = SpeakerDefined.Property.On.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    public On() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.CLOCK_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.ON_PROPERTY_IID);
    }

    public boolean getValue() {
        // Reads the Vbool the base class currently holds and unwraps it to a boolean.
        return super.getCurrentValue().getValue();
    }

    public void setValue(boolean value) {
        // Wraps the boolean in a new Vbool before handing it to setDataValue.
        super.setDataValue(new Vbool(value));
    }
}
