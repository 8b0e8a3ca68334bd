// Stand-in for the missing part of the MIoT host SDK: the access bits of a spec property.
package com.xiaomi.miot.typedef.property;

public class AccessType {
    public static final int WRITE = 1;
    public static final int READ = 2;
    public static final int NOTIFY = 4;

    private final int flags;

    private AccessType(int flags) {
        this.flags = flags;
    }

    /**
     * flags is a sum of the bits above: 2 read only, 6 read and notify, 7 read, write and notify.
     */
    public static AccessType valueOf(int flags) {
        return new AccessType(flags);
    }

    public boolean isWritable() {
        return (flags & WRITE) != 0;
    }
}
