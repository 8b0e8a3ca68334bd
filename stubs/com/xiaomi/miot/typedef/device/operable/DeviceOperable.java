// Stand-in for the missing part of the MIoT host SDK: the base of the device, holding its services.
package com.xiaomi.miot.typedef.device.operable;

import com.xiaomi.miot.host.manager.MiotDeviceConfig;
import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.CompletedListener;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class DeviceOperable {
    private final MiotDeviceConfig config;
    private final List<ServiceOperable> services = new ArrayList<>();

    public DeviceOperable(MiotDeviceConfig config) {
        this.config = config;
    }

    protected void addService(ServiceOperable service) {
        services.add(service);
    }

    public ServiceOperable getService(ServiceType type) {
        for (ServiceOperable service : services) {
            if (service.getType().equals(type)) return service;
        }
        return null;
    }

    public ServiceOperable getService(int siid) {
        for (ServiceOperable service : services) {
            if (service.getInstanceID() == siid) return service;
        }
        return null;
    }

    public String getDeviceId() {
        return config.getDeviceId();
    }

    /**
     * Puts the device online with the runtime, which then routes the cloud's requests to it.
     */
    public void start(CompletedListener listener) throws MiotException {
        HostRuntimeManager.getInstance().register(this);
        listener.onSucceed("{}");
    }

    /**
     * Reports every property changed since the last report as one "properties_changed" message.
     */
    public void sendEvents() throws MiotException {
        JSONArray params = new JSONArray();
        List<Property> changed = new ArrayList<>();
        for (ServiceOperable service : services) {
            for (Property property : service.getProperties()) {
                if (property.isChanged()) {
                    params.put(HostRuntimeManager.json("did", getDeviceId(), "siid", service.getInstanceID(),
                            "piid", property.getInstanceID(), "value", property.getCurrentValue()));
                    changed.add(property);
                }
            }
        }
        if (changed.isEmpty()) return;
        HostRuntimeManager.getInstance().report("properties_changed", params.toString());
        for (Property property : changed) property.clearChanged();
    }
}
