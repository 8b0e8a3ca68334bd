/*
 * Declares a speaker service with eight properties and six actions under the instance ID from
 * SpeakerDefined. It bridges the platform's read, write and action callbacks to three application
 * objects stored by setHandler. onGet fills properties from PropertyGetter, and onSet passes
 * writable values to PropertySetter. onAction dispatches each action to a private helper that
 * calls ActionHandler. A callback kind whose object is still null falls back to the
 * ServiceOperable default. Seektimetwo is both a registered property and the argument key read by
 * the seek action.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.data.value.Vbool;
import com.xiaomi.miot.typedef.data.value.Vuint16;
import com.xiaomi.miot.typedef.data.value.Vuint8;
import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.action.Nexttwo;
import com.sylanor.xiaomiiot.defined.action.Pausetwo;
import com.sylanor.xiaomiiot.defined.action.Playtwo;
import com.sylanor.xiaomiiot.defined.action.Previoustwo;
import com.sylanor.xiaomiiot.defined.action.Seektwo;
import com.sylanor.xiaomiiot.defined.action.Stoptwo;
import com.sylanor.xiaomiiot.defined.property.Doublezonestate;
import com.sylanor.xiaomiiot.defined.property.Doublezonevolume;
import com.sylanor.xiaomiiot.defined.property.Isdoublezone;
import com.sylanor.xiaomiiot.defined.property.Palyingstatetwo;
import com.sylanor.xiaomiiot.defined.property.Playlisttype;
import com.sylanor.xiaomiiot.defined.property.Playlisttypetwo;
import com.sylanor.xiaomiiot.defined.property.Playmodetwo;
import com.sylanor.xiaomiiot.defined.property.Seektimetwo;

public class Doublezonecontrol extends ServiceOperable {
	private static final String TAG = "Doublezonecontrol";
	public static final ServiceType TYPE = SpeakerDefined.Service.Doublezonecontrol.toServiceType();
	private ActionHandler actionHandler;
	private PropertyGetter propertyGetter;
	private PropertySetter propertySetter;

	/**
	 * Registers the properties and actions on the base class; the accessors below retrieve them by
	 * TYPE.
	 */
	public Doublezonecontrol(boolean newServiceId) {
		super(TYPE);
		super.setInstanceID(SpeakerDefined.DOUBLEZONECONTROL_SERVICE_IID);
		super.addProperty(new Isdoublezone());
		super.addProperty(new Doublezonestate());
		super.addProperty(new Doublezonevolume());
		super.addProperty(new Palyingstatetwo());
		super.addProperty(new Playmodetwo());
		super.addProperty(new Seektimetwo());
		super.addProperty(new Playlisttypetwo());
		super.addProperty(new Playlisttype());

		super.addAction(new Previoustwo());
		super.addAction(new Stoptwo());
		super.addAction(new Seektwo());
		super.addAction(new Nexttwo());
		super.addAction(new Playtwo());
		super.addAction(new Pausetwo());
	}

	/**
	 * Returns null if nothing is registered under Isdoublezone.TYPE or the entry has another
	 * class. Every accessor below, for properties and actions, uses this same check.
	 */
	public Isdoublezone isdoublezone() {
		Property p = super.getProperty(Isdoublezone.TYPE);
		if (p != null && p instanceof Isdoublezone) {
			return (Isdoublezone) p;
		} else {
			return null;
		}
	}

	public Doublezonestate doublezonestate() {
		Property p = super.getProperty(Doublezonestate.TYPE);
		if (p != null && p instanceof Doublezonestate) {
			return (Doublezonestate) p;
		} else {
			return null;
		}
	}

	public Doublezonevolume doublezonevolume() {
		Property p = super.getProperty(Doublezonevolume.TYPE);
		if (p != null && p instanceof Doublezonevolume) {
			return (Doublezonevolume) p;
		} else {
			return null;
		}
	}

	public Palyingstatetwo palyingstatetwo() {
		Property p = super.getProperty(Palyingstatetwo.TYPE);
		if (p != null && p instanceof Palyingstatetwo) {
			return (Palyingstatetwo) p;
		} else {
			return null;
		}
	}

	public Playmodetwo playmodetwo() {
		Property p = super.getProperty(Playmodetwo.TYPE);
		if (p != null && p instanceof Playmodetwo) {
			return (Playmodetwo) p;
		} else {
			return null;
		}
	}

	public Seektimetwo seektimetwo() {
		Property p = super.getProperty(Seektimetwo.TYPE);
		if (p != null && p instanceof Seektimetwo) {
			return (Seektimetwo) p;
		} else {
			return null;
		}
	}

	public Playlisttypetwo playlisttypetwo() {
		Property p = super.getProperty(Playlisttypetwo.TYPE);
		if (p != null && p instanceof Playlisttypetwo) {
			return (Playlisttypetwo) p;
		} else {
			return null;
		}
	}

	public Playlisttype playlisttype() {
		Property p = super.getProperty(Playlisttype.TYPE);
		if (p != null && p instanceof Playlisttype) {
			return (Playlisttype) p;
		} else {
			return null;
		}
	}

	/**
	 * Action accessors look up through getAction instead of getProperty but otherwise follow the
	 * same null rule.
	 */
	public Previoustwo previoustwo() {
		Action a = super.getAction(Previoustwo.TYPE);
		if (a != null && a instanceof Previoustwo) {
			return (Previoustwo) a;
		} else {
			return null;
		}
	}

	public Stoptwo stoptwo() {
		Action a = super.getAction(Stoptwo.TYPE);
		if (a != null && a instanceof Stoptwo) {
			return (Stoptwo) a;
		} else {
			return null;
		}
	}

	public Seektwo seektwo() {
		Action a = super.getAction(Seektwo.TYPE);
		if (a != null && a instanceof Seektwo) {
			return (Seektwo) a;
		} else {
			return null;
		}
	}

	public Nexttwo nexttwo() {
		Action a = super.getAction(Nexttwo.TYPE);
		if (a != null && a instanceof Nexttwo) {
			return (Nexttwo) a;
		} else {
			return null;
		}
	}

	public Playtwo playtwo() {
		Action a = super.getAction(Playtwo.TYPE);
		if (a != null && a instanceof Playtwo) {
			return (Playtwo) a;
		} else {
			return null;
		}
	}

	public Pausetwo pausetwo() {
		Action a = super.getAction(Pausetwo.TYPE);
		if (a != null && a instanceof Pausetwo) {
			return (Pausetwo) a;
		} else {
			return null;
		}
	}

	/**
	 * These private helpers run only after onAction has confirmed that actionHandler is non-null.
	 * All except onSeektwo ignore the ActionInfo and return OK.
	 */
	private MiotError onPrevioustwo(ActionInfo info) {
		actionHandler.onPrevioustwo();
		return MiotError.OK;
	}
	private MiotError onStoptwo(ActionInfo info) {
		actionHandler.onStoptwo();
		return MiotError.OK;
	}
	private MiotError onSeektwo(ActionInfo info) {
		// Reads the argument keyed by Seektimetwo.TYPE and casts it to Vuint16, so the incoming
		// argument must carry that value class. For example, an argument of 90 calls
		// onSeektwo(90).
		int seekTime = ((Vuint16)(info.getArgumentValue(Seektimetwo.TYPE))).getValue();
		actionHandler.onSeektwo(seekTime);
		return MiotError.OK;
	}
	private MiotError onNexttwo(ActionInfo info) {
		actionHandler.onNexttwo();
		return MiotError.OK;
	}
	private MiotError onPlaytwo(ActionInfo info) {
		actionHandler.onPlaytwo();
		return MiotError.OK;
	}
	private MiotError onPausetwo(ActionInfo info) {
		actionHandler.onPausetwo();
		return MiotError.OK;
	}

/**
 * Seven getters cover eight properties; Seektimetwo has no getter, which is why onGet leaves it
 * alone.
 */
public interface PropertyGetter {
		boolean getIsdoublezone();
		boolean getDoublezonestate();
		int getDoublezonevolume();
		int getPalyingstatetwo();
		int getPlaymodetwo();
		int getPlaylisttypetwo();
		int getPlaylisttype();
	}

	/**
	 * Covers five writable properties; Isdoublezone, Palyingstatetwo and Seektimetwo have no
	 * setter, and onSet rejects them.
	 */
	public interface PropertySetter {
		void setDoublezonestate(boolean value);
		void setDoublezonevolume(int value);
		void setPlaymodetwo(int value);
		void setPlaylisttypetwo(int value);
		void setPlaylisttype(int value);
	}
	/**
	 * One callback per declared action; only onSeektwo receives a value.
	 */
	public interface ActionHandler {
		void onPrevioustwo();
		void onStoptwo();
		void onSeektwo(int seekTime);
		void onNexttwo();
		void onPlaytwo();
		void onPausetwo();
	}
	/**
	 * A null argument keeps that callback kind on the ServiceOperable default, and a later call
	 * replaces all three objects.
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
		// Each case casts the current value to the class it expects: Vbool for Doublezonestate and
		// Vuint8 for the other four. A different value class fails the cast with
		// ClassCastException.
		switch (member) {
		case Doublezonestate:
			propertySetter.setDoublezonestate(((Vbool)property.getCurrentValue()).getValue());
			break;
		case Doublezonevolume:
			propertySetter.setDoublezonevolume(((Vuint8)property.getCurrentValue()).getValue());
			break;
		case Playmodetwo:
			propertySetter.setPlaymodetwo(((Vuint8)property.getCurrentValue()).getValue());
			break;
		case Playlisttypetwo:
			propertySetter.setPlaylisttypetwo(((Vuint8)property.getCurrentValue()).getValue());
			break;
		case Playlisttype:
			propertySetter.setPlaylisttype(((Vuint8)property.getCurrentValue()).getValue());
			break;
		// These three are treated as read-only and get the same IOT_RESOURCE_NOT_EXIST as unknown
		// members.
		case Isdoublezone:
		case Palyingstatetwo:
		case Seektimetwo:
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
		// Each case stores the getter's result as the property value before OK is returned; for
		// example, getDoublezonevolume() returning 40 becomes the Doublezonevolume value.
		switch (member) {
case Doublezonestate:
				property.setValue(propertyGetter.getDoublezonestate());
				break;
		case Doublezonevolume:
				property.setValue(propertyGetter.getDoublezonevolume());
				break;
		case Playmodetwo:
				property.setValue(propertyGetter.getPlaymodetwo());
				break;
		case Playlisttypetwo:
				property.setValue(propertyGetter.getPlaylisttypetwo());
				break;
		case Playlisttype:
				property.setValue(propertyGetter.getPlaylisttype());
				break;
		case Isdoublezone:
				property.setValue(propertyGetter.getIsdoublezone());
				break;
		case Palyingstatetwo:
				property.setValue(propertyGetter.getPalyingstatetwo());
				break;
		case Seektimetwo:
				// no getter for the seek time; the current value is left as is
				break;
			// An unknown member leaves the property untouched and returns IOT_RESOURCE_NOT_EXIST.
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
		// Each declared action goes to its private helper, which provides the result; an unknown
		// action is logged and rejected.
		SpeakerDefined.Action member = SpeakerDefined.Action.valueOf(info.getType());
		switch (member) {
		case Previoustwo:
			return onPrevioustwo(info);
		case Stoptwo:
			return onStoptwo(info);
		case Seektwo:
			return onSeektwo(info);
		case Nexttwo:
			return onNexttwo(info);
		case Playtwo:
			return onPlaytwo(info);
		case Pausetwo:
			return onPausetwo(info);
		default:
			Log.e(TAG, "invalid action: "+member);
			return MiotError.IOT_RESOURCE_NOT_EXIST;
				}
	}
}
