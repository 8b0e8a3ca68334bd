/*
 * Models one boolean property of the intelligent-speaker service. The constructor binds its
 * definition and IDs, and the accessors move between a Java boolean and the Vbool kept by the base
 * class.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Silentexecution extends PropertyOperable<Vbool> {
    public static PropertyType TYPE = SpeakerDefined.Property.Silentexecution.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(7);
    private static DataType FORMAT = DataType.BOOL;

    /**
     * Shares the intelligent-speaker service ID with Textcontent but uses its own instance ID.
     */
    public Silentexecution() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.SILENTEXECUTION_PROPERTY_IID);
    }

    /**
     * Reads the current Vbool and unwraps it to a boolean.
     */
    public boolean getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Stores a new Vbool wrapping the argument.
     */
    public void setValue(boolean value) {
        super.setDataValue(new Vbool(value));
    }
}
