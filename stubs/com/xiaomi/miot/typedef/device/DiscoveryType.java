// Stand-in for the missing part of the MIoT host SDK: how the device is found.
package com.xiaomi.miot.typedef.device;

public enum DiscoveryType {
    MIOT
}
