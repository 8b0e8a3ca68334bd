/*
 * Models one string property of the intelligent-speaker service, holding a Vstring in the base
 * class and exposing it as a Java String with access value 6.
 */
package com.sylanor.xiaomiiot.defined.property;

import com.xiaomi.miot.typedef.data.DataType;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.property.AccessType;
import com.xiaomi.miot.typedef.property.PropertyDefinition;
import com.xiaomi.miot.typedef.property.PropertyOperable;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;

public class Textcontent extends PropertyOperable<Vstring> {
    public static PropertyType TYPE = SpeakerDefined.Property.Textcontent.toPropertyType();
    private static AccessType PERMISSIONS = AccessType.valueOf(6);
    private static DataType FORMAT = DataType.STRING;

    /**
     * Shares the intelligent-speaker service ID with Silentexecution; the instance ID set last
     * separates the two.
     */
    public Textcontent() {
        super(new PropertyDefinition(TYPE, PERMISSIONS, FORMAT));
        super.setServiceInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.setDeviceInstanceID(0);
        super.setInstanceID(SpeakerDefined.TEXTCONTENT_PROPERTY_IID);
    }

    public String getValue() {
        return super.getCurrentValue().getValue();
    }
    /**
     * Wraps the given String in a new Vstring on each call.
     */
    public void setValue(String value) {
        super.setDataValue(new Vstring(value));
    }
}
