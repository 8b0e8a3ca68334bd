// Stand-in for the missing part of the MIoT host SDK: an account binding or unbinding the device.
package com.xiaomi.miot.typedef.listener;

public interface OnBindListener {
    void onBind();

    void onUnBind();
}
