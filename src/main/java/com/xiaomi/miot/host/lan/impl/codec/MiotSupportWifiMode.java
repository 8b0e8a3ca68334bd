/*
 * Integer constants for Wi-Fi modes; no constant here has the value 2.
 */
package com.xiaomi.miot.host.lan.impl.codec;

public class MiotSupportWifiMode {
    public static final int AP_MODE = 0;
    public static final int STA_MODE = 1;
    public static final int HIDE_SSID_MODE = 3;
}
