/*
 * Makes a microphone service available with a single mute property. Framework reads and writes of
 * that property go to a getter and setter passed in through setHandler, and each callback falls
 * back to the ServiceOperable base behaviour whenever the matching handler is null.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Mute;

public class Microphone extends ServiceOperable {
    private static final String TAG = "Microphone";
    public static final ServiceType TYPE = SpeakerDefined.Service.Microphone.toServiceType();
    public Microphone(boolean init) {
        super(TYPE);
        super.setInstanceID(SpeakerDefined.MICROPHONE_SERVICE_IID);
        super.addProperty(new Mute());
    }

    /**
     * Returns the registered Mute property, or null if the entry under Mute.TYPE is missing or is
     * of another class.
     */
    public Mute mute(){
        Property property = super.getProperty(Mute.TYPE);
        if(property != null && property instanceof Mute){
            return (Mute) property;
        }
        return null;
    }




    public interface ActionHandler {
    }

    public interface PropertyGetter {
        boolean getMute();
    }

    public interface PropertySetter {
        void setMute(boolean mute);
    }

    private ActionHandler actionHandler;
    private PropertyGetter propertyGetter;
    private PropertySetter propertySetter;
    /**
     * Each handler may be null on its own, because every callback checks only its own field.
     */
    public void setHandler(ActionHandler actionHandler,
                           PropertyGetter propertyGetter,
                           PropertySetter propertySetter){
        this.actionHandler = actionHandler;
        this.propertyGetter = propertyGetter;
        this.propertySetter = propertySetter;
    }






    @Override
    public MiotError onSet(Property property){
        Log.e(TAG, "onSet");
        if(propertySetter == null) return super.onSet(property);

        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {
            case Mute:
                // Requires the property's current value to be a Vbool; it is unwrapped to a
                // primitive boolean before reaching the setter, so a value of another class throws
                // ClassCastException.
                propertySetter.setMute(((Vbool) property.getCurrentValue()).getValue());
                break;
            default:
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
        return MiotError.OK;
    }


    @Override
    public MiotError onGet(Property property){
        Log.e(TAG, "onGet");
        if(propertyGetter == null) return super.onGet(property);

        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {
            case Mute:
                // Pulls the live state from the getter and stores it on the property, which the
                // framework then receives along with OK.
                property.setValue(propertyGetter.getMute());
                break;
            default:
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
        return MiotError.OK;
    }


    @Override
    public MiotError onAction(ActionInfo actionInfo){
        Log.e(TAG, "onAction: " + actionInfo.getType().toString());
        if(actionHandler == null) return super.onAction(actionInfo);

        // No action is registered for this service, so once a handler is installed every action
        // lands in the default branch, where it is logged and rejected with
        // IOT_RESOURCE_NOT_EXIST.
        SpeakerDefined.Action type = SpeakerDefined.Action.valueOf(actionInfo.getType());
        switch (type) {

            default:
                Log.e(TAG, "invalid action: " + type);
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
    }

}
