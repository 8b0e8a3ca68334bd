// Stand-in for the missing part of the MIoT host SDK: the identity of the device given to the host.
package com.xiaomi.miot.host.manager;

import com.xiaomi.miot.typedef.device.DiscoveryType;

import java.util.ArrayList;
import java.util.List;

public class MiotDeviceConfig {
    private final List<DiscoveryType> discoveryTypes = new ArrayList<>();
    private String deviceId;
    private String miotToken;
    private String macAddress;
    private String modelName;
    private String manufacturer;
    private String miotInfo;

    public MiotDeviceConfig addDiscoveryType(DiscoveryType type) {
        discoveryTypes.add(type);
        return this;
    }

    public MiotDeviceConfig deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public MiotDeviceConfig miotToken(String miotToken) {
        this.miotToken = miotToken;
        return this;
    }

    public MiotDeviceConfig macAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public MiotDeviceConfig modelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public MiotDeviceConfig manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public MiotDeviceConfig miotInfo(String miotInfo) {
        this.miotInfo = miotInfo;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
