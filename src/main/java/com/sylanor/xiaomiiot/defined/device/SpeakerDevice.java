/*
 * Builds the speaker device from its MiotDeviceConfig and registers one object per service in the
 * constructor. The accessor methods then look each service up in the DeviceOperable by its TYPE
 * and cast it to its concrete class. A lookup that finds nothing, or finds an object of another
 * class, yields null rather than an exception, so each accessor's result needs a null check.
 */
package com.sylanor.xiaomiiot.defined.device;

import com.xiaomi.miot.host.manager.MiotDeviceConfig;
import com.xiaomi.miot.typedef.device.operable.DeviceOperable;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.sylanor.xiaomiiot.defined.service.Clock;
import com.sylanor.xiaomiiot.defined.service.Deviceinformation;
import com.sylanor.xiaomiiot.defined.service.Doublezonecontrol;
import com.sylanor.xiaomiiot.defined.service.Intelligentspeaker;
import com.sylanor.xiaomiiot.defined.service.Microphone;
import com.sylanor.xiaomiiot.defined.service.Playcontrol;
import com.sylanor.xiaomiiot.defined.service.Remotecontrol;
import com.sylanor.xiaomiiot.defined.service.Speaker;

/**
 * The speaker as one MIoT device: it holds the eight services of SpeakerDefined.Service, each at
 * its own SIID (1 to 8).
 */
public class SpeakerDevice extends DeviceOperable {

    public SpeakerDevice(MiotDeviceConfig config) {
        // The language requires super(config) to come first, so the device exists before any
        // service is added to it.
        super(config);
        // The constructor flag of each service is never read.
        super.addService(new Deviceinformation(true));
        super.addService(new Speaker(true));
        super.addService(new Playcontrol(true));
        super.addService(new Microphone(true));
        super.addService(new Intelligentspeaker(true));
        super.addService(new Clock(true));
        super.addService(new Doublezonecontrol(true));
        super.addService(new Remotecontrol(true));
    }

    // 服务访问接口，若无对应服务返回null
    public Deviceinformation deviceinformation() {
        // A missing service and an object of another class stored under this TYPE both fall
        // through to the null return.
        ServiceOperable service = super.getService(Deviceinformation.TYPE);
        if (service != null && service instanceof Deviceinformation) {
            return (Deviceinformation) service;
        }
        return null;
    }

    public Speaker speaker() {
        // Same lookup as deviceinformation, keyed by Speaker.TYPE.
        ServiceOperable service = super.getService(Speaker.TYPE);
        if (service != null && service instanceof Speaker) {
            return (Speaker) service;
        }
        return null;
    }

    public Playcontrol playcontrol() {
        // Playcontrol is cast only after the instanceof check, so a wrong registration never
        // throws ClassCastException here.
        ServiceOperable service = super.getService(Playcontrol.TYPE);
        if (service != null && service instanceof Playcontrol) {
            return (Playcontrol) service;
        }
        return null;
    }

    public Microphone microphone() {
        ServiceOperable service = super.getService(Microphone.TYPE);
        if (service != null && service instanceof Microphone) {
            return (Microphone) service;
        }
        return null;
    }

    public Intelligentspeaker intelligentspeaker() {
        ServiceOperable service = super.getService(Intelligentspeaker.TYPE);
        if (service != null && service instanceof Intelligentspeaker) {
            return (Intelligentspeaker) service;
        }
        return null;
    }

    public Doublezonecontrol doublezonecontrol() {
        ServiceOperable service = super.getService(Doublezonecontrol.TYPE);
        if (service != null && service instanceof Doublezonecontrol) {
            return (Doublezonecontrol) service;
        }
        return null;
    }

    public Remotecontrol remotecontrol() {
        // Returns the Remotecontrol object found under Remotecontrol.TYPE, or null if the lookup
        // finds none.
        ServiceOperable service = super.getService(Remotecontrol.TYPE);
        if (service != null && service instanceof Remotecontrol) {
            return (Remotecontrol) service;
        }
        return null;
    }
}
