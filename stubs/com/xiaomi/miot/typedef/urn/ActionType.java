// Stand-in for the missing part of the MIoT host SDK: the urn of a spec action.
package com.xiaomi.miot.typedef.urn;

public class ActionType extends UrnType {
    public ActionType(String domain, String subType, String shortUuid) {
        super("action", domain, subType, shortUuid);
    }
}
