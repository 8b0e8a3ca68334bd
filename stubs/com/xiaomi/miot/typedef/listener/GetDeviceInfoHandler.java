// Stand-in for the missing part of the MIoT host SDK: gives the host the device's _internal.info JSON.
package com.xiaomi.miot.typedef.listener;

public interface GetDeviceInfoHandler {
    String onRequestRouterInfo();
}
