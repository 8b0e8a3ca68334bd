/*
 * Makes a playback-control service available. The constructor registers three properties and six
 * actions under a fixed type and instance ID, and typed accessors return them. The onSet, onGet
 * and onAction callbacks send framework requests to handlers installed with setHandler, and each
 * callback uses the base ServiceOperable behaviour while its handler field is null. Playback
 * actions are forwarded to ActionHandler, with the seek position unpacked to an int. Reads of the
 * playing state and loop mode, and writes of the loop mode, go through the getter and setter.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vuint16;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.action.Next;
import com.sylanor.xiaomiiot.defined.action.Pause;
import com.sylanor.xiaomiiot.defined.action.Play;
import com.sylanor.xiaomiiot.defined.action.Previous;
import com.sylanor.xiaomiiot.defined.action.Seek;
import com.sylanor.xiaomiiot.defined.action.Stop;
import com.sylanor.xiaomiiot.defined.property.Playingstate;
import com.sylanor.xiaomiiot.defined.property.Playloopmode;
import com.sylanor.xiaomiiot.defined.property.Seektime;

public class Playcontrol extends ServiceOperable {
    private static final String TAG = "Playcontrol";
    public static final ServiceType TYPE = SpeakerDefined.Service.Playcontrol.toServiceType();
    /**
     * Registers the properties and actions that the accessors and the dispatch below rely on; for
     * a type not added here, its accessor returns null.
     */
    public Playcontrol(boolean init) {
        super(TYPE);
        super.setInstanceID(SpeakerDefined.PLAYCONTROL_SERVICE_IID);
        super.addProperty(new Playingstate());
        super.addProperty(new Seektime());
        super.addProperty(new Playloopmode());
        super.addAction(new Play());
        super.addAction(new Next());
        super.addAction(new Stop());
        super.addAction(new Previous());
        super.addAction(new Seek());
        super.addAction(new Pause());
    }

    /**
     * Looks the property up by TYPE and narrows it, returning null if it is absent or of another
     * class; the remaining accessors follow the same pattern for their property or action.
     */
    public Playingstate playingstate(){
        Property property = super.getProperty(Playingstate.TYPE);
        if(property != null && property instanceof Playingstate){
            return (Playingstate) property;
        }
        return null;
    }

    public Seektime seektime(){
        Property property = super.getProperty(Seektime.TYPE);
        if(property != null && property instanceof Seektime){
            return (Seektime) property;
        }
        return null;
    }

    public Playloopmode playloopmode(){
        Property property = super.getProperty(Playloopmode.TYPE);
        if(property != null && property instanceof Playloopmode){
            return (Playloopmode) property;
        }
        return null;
    }

    public Play play(){
        Action action = super.getAction(Play.TYPE);
        if(action != null && action instanceof Play){
            return (Play) action;
        }
        return null;
    }

    public Next next(){
        Action action = super.getAction(Next.TYPE);
        if(action != null && action instanceof Next){
            return (Next) action;
        }
        return null;
    }

    public Stop stop(){
        Action action = super.getAction(Stop.TYPE);
        if(action != null && action instanceof Stop){
            return (Stop) action;
        }
        return null;
    }

    public Previous previous(){
        Action action = super.getAction(Previous.TYPE);
        if(action != null && action instanceof Previous){
            return (Previous) action;
        }
        return null;
    }

    public Seek seek(){
        Action action = super.getAction(Seek.TYPE);
        if(action != null && action instanceof Seek){
            return (Seek) action;
        }
        return null;
    }

    public Pause pause(){
        Action action = super.getAction(Pause.TYPE);
        if(action != null && action instanceof Pause){
            return (Pause) action;
        }
        return null;
    }

    /**
     * Argument-free actions ignore actionInfo and answer OK after the handler returns; exceptions
     * thrown by the handler are not caught.
     */
    private MiotError onPlay(ActionInfo actionInfo) {
        actionHandler.onPlay();
        return MiotError.OK;
    }

    private MiotError onNext(ActionInfo actionInfo) {
        actionHandler.onNext();
        return MiotError.OK;
    }

    private MiotError onStop(ActionInfo actionInfo) {
        actionHandler.onStop();
        return MiotError.OK;
    }

    private MiotError onPrevious(ActionInfo actionInfo) {
        actionHandler.onPrevious();
        return MiotError.OK;
    }

    private MiotError onSeek(ActionInfo actionInfo) {
        // The seek position arrives as a Vuint16 keyed by the Seektime type and is widened to int,
        // so a value of 90 reaches the handler as onSeek(90); an argument of another value class
        // throws ClassCastException.
        int seektime_int = ((Vuint16) actionInfo.getArgumentValue(Seektime.TYPE)).getValue();
        actionHandler.onSeek(seektime_int);
        return MiotError.OK;
    }

    private MiotError onPause(ActionInfo actionInfo) {
        actionHandler.onPause();
        return MiotError.OK;
    }


    /**
     * Implemented by the app to perform playback; onSeek receives the position already unpacked
     * from its Vuint16 argument.
     */
    public interface ActionHandler {
        void onPlay();
        void onNext();
        void onStop();
        void onPrevious();
        void onSeek(int seektime);
        void onPause();
    }

    /**
     * Only the playing state and the loop mode have getters; both return int values that onGet
     * stores on the property.
     */
    public interface PropertyGetter {
        int getPlayingstate();
        int getPlayloopmode();
    }

    public interface PropertySetter {
        void setPlayloopmode(int playloopmode);
    }

    private ActionHandler actionHandler;
    private PropertyGetter propertyGetter;
    private PropertySetter propertySetter;
    /**
     * Any argument may be null, and all three fields are replaced together, so a later call with
     * null clears a handler that was set earlier.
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
            case Playloopmode:
                // Loop mode is the only writable property here: its current value must be a Vuint8
                // and is unwrapped to an int for the setter, while every other type is answered
                // with IOT_RESOURCE_NOT_EXIST.
                propertySetter.setPlayloopmode(((Vuint8) property.getCurrentValue()).getValue());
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
            case Playingstate:
                property.setValue(propertyGetter.getPlayingstate());
                break;
            // Seektime is answered with OK, but no getter is called, so the property keeps
            // whatever value it already held.
            case Seektime:
                break;
            case Playloopmode:
                property.setValue(propertyGetter.getPlayloopmode());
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

        // Maps the ActionInfo type to a SpeakerDefined.Action constant so each of the six
        // registered actions reaches its private helper, whose result is returned; any other type
        // is logged and rejected.
        SpeakerDefined.Action type = SpeakerDefined.Action.valueOf(actionInfo.getType());

        switch (type) {
            case Play:
                return onPlay(actionInfo);
            case Next:
                return onNext(actionInfo);
            case Stop:
                return onStop(actionInfo);
            case Previous:
                return onPrevious(actionInfo);
            case Seek:
                return onSeek(actionInfo);
            case Pause:
                return onPause(actionInfo);

            default:
                Log.e(TAG, "invalid action: " + type);
                return MiotError.IOT_RESOURCE_NOT_EXIST;
        }
    }

}
