/*
 * Models one boolean property of the remote-control service, stored as a Vbool and exposed as a
 * Java boolean through getValue and setValue.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Switchone extends PropertyOperable<Vbool> {
    public static PropertyType TYPE = SpeakerDefined.Property.Switchone.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    /**
     * Screensleep and Switchtwo use the same remote-control service ID, so the instance ID set
     * last is what sets this property apart.
     */
    public Switchone() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SWITCHONE_PROPERTY_IID);
    }

    public boolean getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Wraps the boolean in a new Vbool on each call.
     */
    public void setValue(boolean value) {
        super.setDataValue(new Vbool(value));
    }
}
