/*
 * Declares a speaker service with four properties and one action, fixed to the instance ID from
 * SpeakerDefined, and routes the platform's read, write and action callbacks to application code.
 * Each of onGet, onSet and onAction maps the incoming type to its SpeakerDefined member. It then
 * forwards to the PropertyGetter, PropertySetter or ActionHandler stored by setHandler. While the
 * object for a callback kind is null, that kind falls back to the ServiceOperable default, so
 * setHandler has to run before application code sees any request.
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
import com.sylanor.xiaomiiot.defined.action.Stopalarm;
import com.sylanor.xiaomiiot.defined.property.Fault;
import com.sylanor.xiaomiiot.defined.property.On;
import com.sylanor.xiaomiiot.defined.property.Ringtone;
import com.sylanor.xiaomiiot.defined.property.Status;

public class Clock extends ServiceOperable {
	private static final String TAG = "Clock";
	public static final ServiceType TYPE = SpeakerDefined.Service.Clock.toServiceType();
	private ActionHandler actionHandler;
	private PropertyGetter propertyGetter;
	private PropertySetter propertySetter;

	/**
	 * Registers the properties and the action on the base class; the typed accessors below find
	 * them again by TYPE.
	 */
	public Clock(boolean newServiceId) {
		super(TYPE);
		super.setInstanceID(SpeakerDefined.CLOCK_SERVICE_IID);
		super.addProperty(new On());
		super.addProperty(new Status());
		super.addProperty(new Fault());
		super.addProperty(new Ringtone());

		super.addAction(new Stopalarm());
	}

	/**
	 * Returns null when nothing is registered under On.TYPE or the registered entry is not an On;
	 * the other three accessors follow the same rule.
	 */
	public On on() {
		Property p = super.getProperty(On.TYPE);
		if (p != null && p instanceof On) {
			return (On) p;
		} else {
			return null;
		}
	}

	public Status status() {
		Property p = super.getProperty(Status.TYPE);
		if (p != null && p instanceof Status) {
			return (Status) p;
		} else {
			return null;
		}
	}

	public Fault fault() {
		Property p = super.getProperty(Fault.TYPE);
		if (p != null && p instanceof Fault) {
			return (Fault) p;
		} else {
			return null;
		}
	}

	public Ringtone ringtone() {
		Property p = super.getProperty(Ringtone.TYPE);
		if (p != null && p instanceof Ringtone) {
			return (Ringtone) p;
		} else {
			return null;
		}
	}

	public Stopalarm stopalarm() {
		Action a = super.getAction(Stopalarm.TYPE);
		if (a != null && a instanceof Stopalarm) {
			return (Stopalarm) a;
		} else {
			return null;
		}
	}

	/**
	 * Runs only after onAction has checked that actionHandler is non-null. The ActionInfo is not
	 * read, and the result is always OK.
	 */
	private MiotError onStopalarm(ActionInfo info) {
		actionHandler.onStopalarm();
		return MiotError.OK;
	}

/**
 * onGet writes each returned value into the matching property, with one method per registered
 * property.
 */
public interface PropertyGetter {
		boolean getOn();
		int getStatus();
		int getFault();
		int getRingtone();
	}

	/**
	 * Only On and Ringtone have setters; onSet rejects writes to Status and Fault.
	 */
	public interface PropertySetter {
		void setOn(boolean value);
		void setRingtone(int value);
	}
	public interface ActionHandler {
		void onStopalarm();
	}
	/**
	 * Any argument may be null, and a null one sends that callback kind to the base class
	 * behaviour. A later call replaces all three.
	 */
	public void setHandler(ActionHandler actionHandler, PropertyGetter propertyGetter, PropertySetter propertySetter) {
		this.actionHandler = actionHandler;
		this.propertyGetter = propertyGetter;
		this.propertySetter = propertySetter;
	}
	@Override
	public MiotError onSet(Property property) {
		Log.e(TAG, "onSet");
		if (propertySetter == null)
			return super.onSet(property);
		SpeakerDefined.Property member = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
		switch (member) {
		case On:
			// Assumes the incoming value is a Vbool, and a Vuint8 for Ringtone below; any other
			// value class fails the cast with ClassCastException.
			propertySetter.setOn(((Vbool)property.getCurrentValue()).getValue());
			break;
		case Ringtone:
			propertySetter.setRingtone(((Vuint8)property.getCurrentValue()).getValue());
			break;
		// Status and Fault are treated as read-only here, so a write to them gets
		// IOT_RESOURCE_NOT_EXIST like an unknown member.
		case Status:
		case Fault:
		default:
			return MiotError.IOT_RESOURCE_NOT_EXIST;
				}
		return MiotError.OK;
	}
	@Override
	public MiotError onGet(Property property) {
		Log.e(TAG, "onGet");
		if (propertyGetter == null)
			return super.onGet(property);
		SpeakerDefined.Property member = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
		switch (member) {
case On:
				// Each case stores the getter's answer in the property before OK is returned; for
				// example, getOn returning true becomes the On value.
				property.setValue(propertyGetter.getOn());
				break;
		case Status:
				property.setValue(propertyGetter.getStatus());
				break;
		case Fault:
				property.setValue(propertyGetter.getFault());
				break;
		case Ringtone:
				property.setValue(propertyGetter.getRingtone());
				break;
			default:
				return MiotError.IOT_RESOURCE_NOT_EXIST;
		}
		return MiotError.OK;
	}
	@Override
	public MiotError onAction(ActionInfo info) {
		Log.e(TAG, "onAction: " + info.getType().toString());
		if (actionHandler == null)
			return super.onAction(info);
		// Only Stopalarm is dispatched; any other action is logged and rejected.
		SpeakerDefined.Action member = SpeakerDefined.Action.valueOf(info.getType());
		switch (member) {
		case Stopalarm:
			return onStopalarm(info);
		default:
			Log.e(TAG, "invalid action: "+member);
			return MiotError.IOT_RESOURCE_NOT_EXIST;
				}
	}
}
