/*
 * Exposes a remote-control service to the MIoT SDK. The constructor registers five properties and
 * seven actions under a fixed service type and instance ID, and typed accessors fetch them back.
 * Property writes, property reads and action calls arrive through onSet, onGet and onAction. Each
 * of these maps the definition type to a SpeakerDefined enum constant and forwards it to the
 * setter, getter or action callback installed by setHandler. Each entry point checks only its own
 * callback and defers to the ServiceOperable default while that callback is null, so setHandler
 * must run before requests are meant to reach app code.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.action.Backkey;
import com.sylanor.xiaomiiot.defined.action.Homepage;
import com.sylanor.xiaomiiot.defined.action.Menukey;
import com.sylanor.xiaomiiot.defined.action.Settingpage;
import com.sylanor.xiaomiiot.defined.action.Shutdown;
import com.sylanor.xiaomiiot.defined.action.Volumedecrease;
import com.sylanor.xiaomiiot.defined.action.Volumeplus;
import com.sylanor.xiaomiiot.defined.property.Direction;
import com.sylanor.xiaomiiot.defined.property.Hasswitch;
import com.sylanor.xiaomiiot.defined.property.Screensleep;
import com.sylanor.xiaomiiot.defined.property.Switchone;
import com.sylanor.xiaomiiot.defined.property.Switchtwo;

public class Remotecontrol extends ServiceOperable {
    private static final String TAG = "Remotecontrol";
    /**
     * Shared by every instance and built once from the SpeakerDefined service entry.
     */
    public static final ServiceType TYPE = SpeakerDefined.Service.Remotecontrol.toServiceType();

    /**
     * These three are filled together by setHandler and stay null until then. While one is null,
     * the matching kind of request goes to the superclass handling instead.
     */
    private ActionHandler actionHandler;
    private PropertyGetter propertyGetter;
    private PropertySetter propertySetter;

    // 构造函数，添加服务能力
    public Remotecontrol(boolean supportLcdCapability) {
        super(TYPE);
        super.setInstanceID(SpeakerDefined.REMOTECONTROL_SERVICE_IID);          // 设置实例ID
        // Registers five properties here. The accessors below retrieve them by TYPE and return
        // null when the lookup yields nothing or an object of another class.
        super.addProperty(new Screensleep());
        super.addProperty(new Direction());
        super.addProperty(new Switchone());
        super.addProperty(new Switchtwo());
        super.addProperty(new Hasswitch());
        // Registers seven actions, matching the seven cases that onAction dispatches.
        super.addAction(new Menukey());
        super.addAction(new Backkey());
        super.addAction(new Volumeplus());
        super.addAction(new Volumedecrease());
        super.addAction(new Settingpage());
        super.addAction(new Shutdown());
        super.addAction(new Homepage());
    }

    // 属性访问接口，若无对应能力返回null
    public Screensleep screensleep() {
        // Looks the property up by its TYPE. The instanceof test also rejects an object of a
        // different class under that type, so the method returns null rather than throwing
        // ClassCastException.
        Property property = super.getProperty(Screensleep.TYPE);
        if (property != null && property instanceof Screensleep) {
            return (Screensleep)property;
        }
        return null;
    }

    // 属性访问接口，若无对应能力返回null
    public Direction direction() {
        Property property = super.getProperty(Direction.TYPE);
        if (property != null && property instanceof Direction) {
            return (Direction)property;
        }
        return null;
    }

    // 属性访问接口，若无对应能力返回null
    public Switchone switchone() {
        Property property = super.getProperty(Switchone.TYPE);
        if (property != null && property instanceof Switchone) {
            return (Switchone)property;
        }
        return null;
    }

    // 属性访问接口，若无对应能力返回null
    public Switchtwo switchtwo() {
        Property property = super.getProperty(Switchtwo.TYPE);
        if (property != null && property instanceof Switchtwo) {
            return (Switchtwo)property;
        }
        return null;
    }

    // 属性访问接口，若无对应能力返回null
    public Hasswitch hasswitch() {
        Property property = super.getProperty(Hasswitch.TYPE);
        if (property != null && property instanceof Hasswitch) {
            return (Hasswitch)property;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Menukey menukey() {
        // Uses the same lookup-and-check pattern as the property accessors, applied to the
        // registered actions.
        Action action = super.getAction(Menukey.TYPE);
        if (action != null && action instanceof Menukey) {
            return (Menukey)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Backkey backkey() {
        Action action = super.getAction(Backkey.TYPE);
        if (action != null && action instanceof Backkey) {
            return (Backkey)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Volumeplus volumeplus() {
        Action action = super.getAction(Volumeplus.TYPE);
        if (action != null && action instanceof Volumeplus) {
            return (Volumeplus)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Volumedecrease volumedecrease() {
        Action action = super.getAction(Volumedecrease.TYPE);
        if (action != null && action instanceof Volumedecrease) {
            return (Volumedecrease)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Settingpage settingpage() {
        Action action = super.getAction(Settingpage.TYPE);
        if (action != null && action instanceof Settingpage) {
            return (Settingpage)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Shutdown shutdown() {
        Action action = super.getAction(Shutdown.TYPE);
        if (action != null && action instanceof Shutdown) {
            return (Shutdown)action;
        }
        return null;
    }

    // 方法访问接口，若无对应能力返回null
    public Homepage homepage() {
        Action action = super.getAction(Homepage.TYPE);
        if (action != null && action instanceof Homepage) {
            return (Homepage)action;
        }
        return null;
    }

    // 事件处理函数接口
    public interface ActionHandler {

        /**
         * Has one callback per registered action. onAction reaches these through the private on*
         * helpers, which report MiotError.OK whenever the callback returns normally.
         */
        void onMenukey();


        void onBackkey();


        void onVolumeplus();


        void onVolumedecrease();


        void onSettingpage();


        void onShutdown();


        void onHomepage();
    }

    // 属性控制接口
    public interface PropertyGetter {
        /**
         * Read side used by onGet. Hasswitch is listed here but not in PropertySetter, so this
         * service only reads it. Direction is passed as an int.
         */
        boolean getScreensleep();

        int getDirection();

        boolean getSwitchone();

        boolean getSwitchtwo();

        boolean getHasswitch();
    }

    public interface PropertySetter {
        /**
         * Write side used by onSet, which unwraps each value from the property's current value
         * before the call.
         */
        void setScreensleep(boolean value);

        void setDirection(int value);

        void setSwitchone(boolean value);

        void setSwitchtwo(boolean value);
    }

    // 方法的回调处理
    private MiotError onMenukey(ActionInfo action) {
        // Runs the handler and returns OK. onAction calls this only after confirming that
        // actionHandler is non-null.
        actionHandler.onMenukey();
        return MiotError.OK;
    }

    private MiotError onBackkey(ActionInfo action) {
        actionHandler.onBackkey();
        return MiotError.OK;
    }

    private MiotError onVolumeplus(ActionInfo action) {
        actionHandler.onVolumeplus();
        return MiotError.OK;
    }

    private MiotError onVolumedecrease(ActionInfo action) {
        actionHandler.onVolumedecrease();
        return MiotError.OK;
    }

    private MiotError onSettingpage(ActionInfo action) {
        actionHandler.onSettingpage();
        return MiotError.OK;
    }

    private MiotError onShutdown(ActionInfo action) {
        actionHandler.onShutdown();
        return MiotError.OK;
    }

    private MiotError onHomepage(ActionInfo action) {
        actionHandler.onHomepage();
        return MiotError.OK;
    }


    // 设置事件处理函数
    public void setHandler(ActionHandler handler, PropertyGetter getter, PropertySetter setter) {
        // Any argument may be null, which sends that kind of request back to the superclass
        // defaults.
        actionHandler = handler;
        propertyGetter = getter;
        propertySetter = setter;
    }

    @Override
    public MiotError onSet(Property property) {//向设备设置属性
        Log.e(TAG, "onSet");
        // Without a setter the superclass decides the outcome, so this check must come before the
        // enum lookup and the casts.
        if (propertySetter == null) {
            return super.onSet(property);
        }
        // Maps the property's definition type onto the SpeakerDefined.Property enum so the switch
        // can dispatch by name.
        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {
            case Screensleep: {
                // Reads the value already stored on the property and unwraps it by casting. Vbool
                // is used for screen sleep and the two switches, and Vuint8 for Direction.
                propertySetter.setScreensleep(((Vbool) property.getCurrentValue()).getValue());
            }break;
            case Direction: {
                propertySetter.setDirection(((Vuint8) property.getCurrentValue()).getValue());
            }break;
            case Switchone: {
                propertySetter.setSwitchone(((Vbool) property.getCurrentValue()).getValue());
            }break;
            case Switchtwo: {
                propertySetter.setSwitchtwo(((Vbool) property.getCurrentValue()).getValue());
            }break;
            // Hasswitch has no case here, so a write to it falls into this branch and returns
            // IOT_RESOURCE_NOT_EXIST.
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
            case Screensleep: {
                // Writes the getter's answer into the property passed in, which is how the read
                // result gets back to the caller. The method's return value only reports status.
                property.setValue(propertyGetter.getScreensleep());
            }break;

            case Direction: {
                property.setValue(propertyGetter.getDirection());
            }break;

            case Switchone: {
                property.setValue(propertyGetter.getSwitchone());
            }break;

            case Switchtwo: {
                property.setValue(propertyGetter.getSwitchtwo());
            }break;

            // Hasswitch is the only property with a read case but no write case.
            case Hasswitch: {
                property.setValue(propertyGetter.getHasswitch());
            }break;
            default: return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
        return MiotError.OK;
    }

    @Override
    public MiotError onAction(ActionInfo action) {
        Log.e(TAG, "onAction: "+action.getType().toString() );
        if (actionHandler == null) {
            return super.onAction(action);
        }
        // Converts the action type to SpeakerDefined.Action. Each listed case returns its helper's
        // status directly, so no case falls through.
        SpeakerDefined.Action type = SpeakerDefined.Action.valueOf(action.getType());
        switch (type) {
            case Menukey: {
                return onMenukey(action);
            }
            case Backkey: {
                return onBackkey(action);
            }
            case Volumeplus: {
                return onVolumeplus(action);
            }
            case Volumedecrease: {
                return onVolumedecrease(action);
            }
            case Settingpage: {
                return onSettingpage(action);
            }
            case Shutdown: {
                return onShutdown(action);
            }
            case Homepage: {
                return onHomepage(action);
            }
            // Reached by any action type outside the seven handled above.
            default: {
                Log.e(TAG, "invalid action: " + type);
                return MiotError.IOT_RESOURCE_NOT_EXIST;
            }
        }
    }
}
