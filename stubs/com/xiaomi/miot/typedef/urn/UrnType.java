// Stand-in for the missing part of the MIoT host SDK: common base of the spec type names (urn).
package com.xiaomi.miot.typedef.urn;

public abstract class UrnType {
    private final String kind;
    private final String domain;
    private final String subType;
    private final String shortUuid;

    protected UrnType(String kind, String domain, String subType, String shortUuid) {
        this.kind = kind;
        this.domain = domain;
        this.subType = subType;
        this.shortUuid = shortUuid;
    }

    public String getDomain() {
        return domain;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * E.g. "urn:miotspecv2:property:Volume:000B".
     */
    @Override
    public String toString() {
        return "urn:" + domain + ":" + kind + ":" + subType + ":" + shortUuid;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
