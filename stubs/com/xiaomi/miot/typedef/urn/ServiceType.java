// Stand-in for the missing part of the MIoT host SDK: the urn of a spec service.
package com.xiaomi.miot.typedef.urn;

public class ServiceType extends UrnType {
    public ServiceType(String domain, String subType, String shortUuid) {
        super("service", domain, subType, shortUuid);
    }
}
