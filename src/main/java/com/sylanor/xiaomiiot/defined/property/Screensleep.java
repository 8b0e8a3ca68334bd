/*
 * Models one boolean property of the remote-control service. The constructor binds its definition
 * and IDs, and the boolean accessors unwrap and wrap the Vbool value that the base class stores.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Screensleep extends PropertyOperable<Vbool> {
    public static PropertyType TYPE = SpeakerDefined.Property.Screensleep.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    /**
     * Places the property at device 0 under the remote-control service and screensleep instance
     * IDs; Switchone and Switchtwo use the same service ID.
     */
    public Screensleep() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SCREENSLEEP_PROPERTY_IID);
    }

    public boolean getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Each call stores a fresh Vbool built from the argument.
     */
    public void setValue(boolean value) {
        super.setDataValue(new Vbool(value));
    }
}
