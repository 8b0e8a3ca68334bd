/*
 * Exposes a speaker service with volume and mute properties, following the same routing pattern as
 * the remote-control service. onSet and onGet map the property type to a SpeakerDefined enum
 * constant and forward it to the setter or getter given to setHandler. While that callback is
 * null, they fall back to the ServiceOperable defaults. No actions are registered and
 * ActionHandler declares none, so once a handler is installed every action request returns
 * IOT_RESOURCE_NOT_EXIST.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Mute_speaker;
import com.sylanor.xiaomiiot.defined.property.Volume;

public class Speaker extends ServiceOperable {
    private static final String TAG = "Speaker";
    public static final ServiceType TYPE = SpeakerDefined.Service.Speaker.toServiceType();

    /**
     * These stay null until setHandler runs. Each null field sends its kind of request to the
     * superclass.
     */
    private ActionHandler actionHandler;
    private PropertyGetter propertyGetter;
    private PropertySetter propertySetter;

    // 构造函数，添加服务能力
    public Speaker(boolean supportLcdCapability) {
        super(TYPE);
        super.setInstanceID(SpeakerDefined.SPEAKER_SERVICE_IID);          // 设置实例ID
        // Registers only these two properties, which are the two that onGet and onSet handle.
        super.addProperty(new Volume());
        super.addProperty(new Mute_speaker());
    }

    // 属性访问接口，若无对应能力返回null
    public Volume volume() {
        Property property = super.getProperty(Volume.TYPE);
        if (property != null && property instanceof Volume) {
            return (Volume)property;
        }
        return null;
    }

    // 属性访问接口，若无对应能力返回null
    public Mute_speaker mute() {
        // Looks up Mute_speaker.TYPE and returns null if the property is absent or of another
        // class.
        Property property = super.getProperty(Mute_speaker.TYPE);
        if (property != null && property instanceof Mute_speaker) {
            return (Mute_speaker)property;
        }
        return null;
    }

    // 事件处理函数接口
    public interface ActionHandler {

    }

    // 属性控制接口
    public interface PropertyGetter {

        /**
         * Volume is passed as an int here, and onSet fills it from a Vuint8.
         */
        int getVolume();
        boolean getMute();
    }

    public interface PropertySetter {
        void setVolume(int value);
        void setMute(boolean value);
    }

    // 设置事件处理函数
    public void setHandler(ActionHandler handler, PropertyGetter getter, PropertySetter setter) {
        actionHandler = handler;
        propertyGetter = getter;
        propertySetter = setter;
    }

    @Override
    public MiotError onSet(Property property) {//向设备设置属性
        Log.e(TAG, "onSet");
        if (propertySetter == null) {
            return super.onSet(property);
        }
        // The switch covers only Volume and Mute. Any other SpeakerDefined property reaching this
        // service returns IOT_RESOURCE_NOT_EXIST.
        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {

            case Volume: {
                // The casts assume the volume property holds a Vuint8 and the mute property a
                // Vbool.
                propertySetter.setVolume(((Vuint8) property.getCurrentValue()).getValue());
            }break;
            case Mute: {
                propertySetter.setMute(((Vbool) property.getCurrentValue()).getValue());
            }break;
            default: return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
        return MiotError.OK;
    }

    @Override
    public MiotError onGet(Property property) {//获取设备属性
        Log.e(TAG, "onGet");
        if (propertyGetter == null) {
            return super.onGet(property);
        }
        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {

            case Volume: {
                // Stores the result on the property itself. The return value only reports status.
                property.setValue(propertyGetter.getVolume());
            }break;

            case Mute: {
                property.setValue(propertyGetter.getMute());
            }break;
            default: return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
        return MiotError.OK;
    }

    @Override
    public MiotError onAction(ActionInfo action) {
        Log.e(TAG, "onAction: "+action.getType().toString() );
        // With no handler set, the superclass handles actions. Once one is set, every action
        // reaches the default branch below, because the switch has no cases.
        if (actionHandler == null) {
            return super.onAction(action);
        }
        SpeakerDefined.Action type = SpeakerDefined.Action.valueOf(action.getType());
        switch (type) {

            default: {
                Log.e(TAG, "invalid action: " + type);
                return MiotError.IOT_RESOURCE_NOT_EXIST;
            }
        }
    }
}
