/*
 * Makes a speaker service available to the MIoT typedef framework. The constructor registers two
 * properties and five actions under a fixed service type and instance ID, and typed accessors
 * fetch them back. The overridden onSet, onGet and onAction callbacks route framework requests to
 * handlers passed in through setHandler, and each callback falls back to the ServiceOperable base
 * behaviour while its own handler field is null. Action callbacks unpack typed arguments from the
 * ActionInfo and pass plain Java values to the ActionHandler.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.data.value.Vstring;
import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.action.Executetextdirective;
import com.sylanor.xiaomiiot.defined.action.Playmusic;
import com.sylanor.xiaomiiot.defined.action.Playradio;
import com.sylanor.xiaomiiot.defined.action.Playtext;
import com.sylanor.xiaomiiot.defined.action.Wakeup;
import com.sylanor.xiaomiiot.defined.property.Silentexecution;
import com.sylanor.xiaomiiot.defined.property.Textcontent;

public class Intelligentspeaker extends ServiceOperable {
    private static final String TAG = "Intelligentspeaker";
    /**
     * Built once from the SpeakerDefined service enum; the constructor passes it to super, so the
     * framework identifies this service by it.
     */
    public static final ServiceType TYPE = SpeakerDefined.Service.Intelligentspeaker.toServiceType();
    /**
     * Registration fills the service's property and action tables, and the accessors below look
     * entries up by TYPE, so each accessor works only for a type added here.
     */
    public Intelligentspeaker(boolean init) {
        super(TYPE);
        super.setInstanceID(SpeakerDefined.INTELLIGENTSPEAKER_SERVICE_IID);
        super.addProperty(new Textcontent());
        super.addProperty(new Silentexecution());
        super.addAction(new Playradio());
        super.addAction(new Playtext());
        super.addAction(new Executetextdirective());
        super.addAction(new Playmusic());
        super.addAction(new Wakeup());
    }

    /**
     * Looks the property up by its TYPE and narrows it, returning null if nothing is registered
     * under that type or the stored object is of another class; the remaining accessors follow the
     * same pattern.
     */
    public Textcontent textcontent(){
        Property property = super.getProperty(Textcontent.TYPE);
        if(property != null && property instanceof Textcontent){
            return (Textcontent) property;
        }
        return null;
    }

    public Silentexecution silentexecution(){
        Property property = super.getProperty(Silentexecution.TYPE);
        if(property != null && property instanceof Silentexecution){
            return (Silentexecution) property;
        }
        return null;
    }

    public Playradio playradio(){
        Action action = super.getAction(Playradio.TYPE);
        if(action != null && action instanceof Playradio){
            return (Playradio) action;
        }
        return null;
    }

    public Playtext playtext(){
        Action action = super.getAction(Playtext.TYPE);
        if(action != null && action instanceof Playtext){
            return (Playtext) action;
        }
        return null;
    }

    public Executetextdirective executetextdirective(){
        Action action = super.getAction(Executetextdirective.TYPE);
        if(action != null && action instanceof Executetextdirective){
            return (Executetextdirective) action;
        }
        return null;
    }

    public Playmusic playmusic(){
        Action action = super.getAction(Playmusic.TYPE);
        if(action != null && action instanceof Playmusic){
            return (Playmusic) action;
        }
        return null;
    }

    public Wakeup wakeup(){
        Action action = super.getAction(Wakeup.TYPE);
        if(action != null && action instanceof Wakeup){
            return (Wakeup) action;
        }
        return null;
    }

    /**
     * Actions without arguments ignore actionInfo and answer OK once the handler returns; an
     * exception thrown by the handler is not caught here.
     */
    private MiotError onPlayradio(ActionInfo actionInfo) {
        actionHandler.onPlayradio();
        return MiotError.OK;
    }

    /**
     * Requires a Textcontent argument holding a Vstring; a value of another class makes the cast
     * throw ClassCastException instead of producing a MiotError.
     */
    private MiotError onPlaytext(ActionInfo actionInfo) {
        String textcontent_str = ((Vstring) actionInfo.getArgumentValue(Textcontent.TYPE)).getValue();
        actionHandler.onPlaytext(textcontent_str);
        return MiotError.OK;
    }

    /**
     * Reads two arguments keyed by the property types, the text as a Vstring and the silent flag
     * as a Vbool, and forwards them in that order; both casts carry the same class requirement as
     * in onPlaytext.
     */
    private MiotError onExecutetextdirective(ActionInfo actionInfo) {
        String textcontent_str = ((Vstring) actionInfo.getArgumentValue(Textcontent.TYPE)).getValue();
        boolean silentexecution_bool = ((Vbool) actionInfo.getArgumentValue(Silentexecution.TYPE)).getValue();
        actionHandler.onExecutetextdirective(textcontent_str, silentexecution_bool);
        return MiotError.OK;
    }

    private MiotError onPlaymusic(ActionInfo actionInfo) {
        actionHandler.onPlaymusic();
        return MiotError.OK;
    }

    private MiotError onWakeup(ActionInfo actionInfo) {
        actionHandler.onWakeup();
        return MiotError.OK;
    }


    /**
     * Implemented by the app to carry out the speaker actions; each method receives argument
     * values that are already unpacked.
     */
    public interface ActionHandler {
        void onPlayradio();
        void onPlaytext(String textcontent);
        void onExecutetextdirective(String textcontent, boolean silentexecution);
        void onPlaymusic();
        void onWakeup();
    }

    public interface PropertyGetter {
    }

    public interface PropertySetter {
    }

    private ActionHandler actionHandler;
    private PropertyGetter propertyGetter;
    private PropertySetter propertySetter;
    /**
     * Any argument may be null, and a null handler makes the matching callback fall back to the
     * base class; all three fields are replaced together, so passing null clears a handler that
     * was set earlier.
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

        // With a setter installed, every property type reaches the default branch, so writes are
        // answered with IOT_RESOURCE_NOT_EXIST.
        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        switch (type) {
            default:
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
    }


    @Override
    public MiotError onGet(Property property){
        Log.e(TAG, "onGet");
        if(propertyGetter == null) return super.onGet(property);

        SpeakerDefined.Property type = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
        // Both properties of this service return OK without calling the getter, so the property
        // keeps the value it already held; any other type yields IOT_RESOURCE_NOT_EXIST.
        switch (type) {

            case Textcontent:
                break;
            case Silentexecution:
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

        // Maps the ActionInfo type to a SpeakerDefined.Action constant so the switch can send each
        // of the five registered actions to its private helper, whose result is returned directly.
        SpeakerDefined.Action type = SpeakerDefined.Action.valueOf(actionInfo.getType());

        switch (type) {
            case Playradio:
                return onPlayradio(actionInfo);
            case Playtext:
                return onPlaytext(actionInfo);
            case Executetextdirective:
                return onExecutetextdirective(actionInfo);
            case Playmusic:
                return onPlaymusic(actionInfo);
            case Wakeup:
                return onWakeup(actionInfo);

            default:
                Log.e(TAG, "invalid action: " + type);
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
    }

}
