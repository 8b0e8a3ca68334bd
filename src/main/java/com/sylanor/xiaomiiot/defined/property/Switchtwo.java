/*
 * Models one boolean property of the remote-control service that matches Switchone in type, format
 * and access value and differs from it only by instance ID.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Switchtwo extends PropertyOperable<Vbool> {
    public static PropertyType TYPE = SpeakerDefined.Property.Switchtwo.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    /**
     * Binds device 0, the remote-control service ID and the switch-two instance ID onto the
     * definition made from TYPE, PERMISSIONS and FORMAT.
     */
    public Switchtwo() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SWITCHTWO_PROPERTY_IID);
    }

    /**
     * Unwraps the stored Vbool into a boolean.
     */
    public boolean getValue() {
        return super.getCurrentValue().getValue();
    }
    public void setValue(boolean value) {
        super.setDataValue(new Vbool(value));
    }
}
