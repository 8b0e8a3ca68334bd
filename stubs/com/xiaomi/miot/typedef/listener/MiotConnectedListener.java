// Stand-in for the missing part of the MIoT host SDK: the host's connection to the cloud.
package com.xiaomi.miot.typedef.listener;

public interface MiotConnectedListener {
    void onConnected();

    void onDisconnected();

    void onTokenException();
}
