// Stand-in for the missing part of the MIoT host SDK: the urn of a spec property.
package com.xiaomi.miot.typedef.urn;

public class PropertyType extends UrnType {
    public PropertyType(String domain, String subType, String shortUuid) {
        super("property", domain, subType, shortUuid);
    }
}
