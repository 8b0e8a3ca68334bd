// Stand-in for the missing part of the MIoT host SDK: the urn of a spec event.
package com.xiaomi.miot.typedef.urn;

public class EventType extends UrnType {
    public EventType(String domain, String subType, String shortUuid) {
        super("event", domain, subType, shortUuid);
    }
}
