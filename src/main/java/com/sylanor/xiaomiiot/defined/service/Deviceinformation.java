/*
 * Declares a speaker service with five string properties and no actions, under the instance ID
 * from SpeakerDefined. Reads go through onGet to the PropertyGetter given to setHandler, which
 * fills each property from the matching getter. Writes and actions are refused whenever a setter
 * or handler object is supplied. While those objects are null, writes and actions fall back to the
 * ServiceOperable defaults.
 */
package com.sylanor.xiaomiiot.defined.service;

import android.util.Log;

import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.property.Property;
import com.xiaomi.miot.typedef.urn.ServiceType;
import com.sylanor.xiaomiiot.defined.SpeakerDefined;
import com.sylanor.xiaomiiot.defined.property.Firmwarerevision;
import com.sylanor.xiaomiiot.defined.property.Manufacturer;
import com.sylanor.xiaomiiot.defined.property.Model;
import com.sylanor.xiaomiiot.defined.property.Serialno;
import com.sylanor.xiaomiiot.defined.property.Serialnumber;

public class Deviceinformation extends ServiceOperable {
	private static final String TAG = "Deviceinformation";
	public static final ServiceType TYPE = SpeakerDefined.Service.Deviceinformation.toServiceType();
	private ActionHandler actionHandler;
	private PropertyGetter propertyGetter;
	private PropertySetter propertySetter;

	/**
	 * Registers five properties and no actions; the accessors below look them up by TYPE.
	 */
	public Deviceinformation(boolean newServiceId) {
		super(TYPE);
		super.setInstanceID(SpeakerDefined.DEVICEINFORMATION_SERVICE_IID);
		super.addProperty(new Manufacturer());
		super.addProperty(new Model());
		super.addProperty(new Serialnumber());
		super.addProperty(new Firmwarerevision());
		super.addProperty(new Serialno());
	}

	/**
	 * Returns null if nothing is registered under Manufacturer.TYPE or the entry has another
	 * class; the other four accessors follow the same rule.
	 */
	public Manufacturer manufacturer() {
		Property p = super.getProperty(Manufacturer.TYPE);
		if (p != null && p instanceof Manufacturer) {
			return (Manufacturer) p;
		} else {
			return null;
		}
	}

	public Model model() {
		Property p = super.getProperty(Model.TYPE);
		if (p != null && p instanceof Model) {
			return (Model) p;
		} else {
			return null;
		}
	}

	public Serialnumber serialnumber() {
		Property p = super.getProperty(Serialnumber.TYPE);
		if (p != null && p instanceof Serialnumber) {
			return (Serialnumber) p;
		} else {
			return null;
		}
	}

	public Firmwarerevision firmwarerevision() {
		Property p = super.getProperty(Firmwarerevision.TYPE);
		if (p != null && p instanceof Firmwarerevision) {
			return (Firmwarerevision) p;
		} else {
			return null;
		}
	}

	public Serialno serialno() {
		Property p = super.getProperty(Serialno.TYPE);
		if (p != null && p instanceof Serialno) {
			return (Serialno) p;
		} else {
			return null;
		}
	}



/**
 * Each getter supplies the String that onGet stores in the property of the same name.
 */
public interface PropertyGetter {
		String getManufacturer();
		String getModel();
		String getSerialnumber();
		String getFirmwarerevision();
		String getSerialno();
	}

	/**
	 * Has no methods; a non-null instance only moves onSet from the base default to the refusal
	 * path.
	 */
	public interface PropertySetter {
	}
	/**
	 * Has no methods; a non-null instance makes onAction reject every action instead of deferring
	 * to the base class.
	 */
	public interface ActionHandler {
	}
	/**
	 * Passing null for any argument leaves that callback kind on the ServiceOperable default.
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
		// all device information properties are read-only
		switch (member) {
		case Manufacturer:
		case Model:
		case Serialnumber:
		case Firmwarerevision:
		case Serialno:
		// Every member, listed or not, ends here, so no write ever reaches application code once a
		// setter object is set.
		default:
			return MiotError.IOT_RESOURCE_NOT_EXIST;
				}
	}
	@Override
	public MiotError onGet(Property property) {
		Log.e(TAG, "onGet");
		if (propertyGetter == null)
			return super.onGet(property);
		// Maps the definition type to a SpeakerDefined member. Each listed member copies its
		// getter's String into the property; for example, the getModel() result becomes the Model
		// value, and OK is returned.
		SpeakerDefined.Property member = SpeakerDefined.Property.valueOf(property.getDefinition().getType());
		switch (member) {
case Manufacturer:
				property.setValue(propertyGetter.getManufacturer());
				break;
		case Model:
				property.setValue(propertyGetter.getModel());
				break;
		case Serialnumber:
				property.setValue(propertyGetter.getSerialnumber());
				break;
		case Firmwarerevision:
				property.setValue(propertyGetter.getFirmwarerevision());
				break;
		case Serialno:
				property.setValue(propertyGetter.getSerialno());
				break;
			// A member not registered here returns IOT_RESOURCE_NOT_EXIST and leaves the property
			// unchanged.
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
		SpeakerDefined.Action member = SpeakerDefined.Action.valueOf(info.getType());
		switch (member) {
		// With no actions declared, rejection is the only branch; the member is logged before
		// IOT_RESOURCE_NOT_EXIST is returned.
		default:
			Log.e(TAG, "invalid action: "+member);
			return MiotError.IOT_RESOURCE_NOT_EXIST;
				}
	}
}
