// Stand-in for the missing part of the MIoT host SDK: an error code and message, parcelable for the binder listeners.
package com.xiaomi.miot.typedef.error;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Errors are equal when their codes are. The codes are this stand-in's own.
 */
public class MiotError implements Parcelable {
    public static final MiotError OK = new MiotError(0, "ok");
    public static final MiotError INTERNAL_MIOT_SERVICE_DISCONNECTED = new MiotError(-1, "host service disconnected");
    public static final MiotError IOT_RESOURCE_NOT_EXIST = new MiotError(-2, "resource does not exist");
    public static final MiotError MIOT_SPEC_V2_OPERATE_FAILED = new MiotError(-3, "operation failed");
    public static final MiotError PROPERTY_NOT_WRITABLE = new MiotError(-4, "property is not writable");
    public static final MiotError DEVICE_OFFLINE = new MiotError(-5, "device is offline");
    public static final MiotError ALREADY_BOUND = new MiotError(-6, "device is already bound");
    public static final MiotError NOT_BOUND = new MiotError(-7, "device is not bound");

    private final int code;
    private final String message;

    public MiotError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MiotError && ((MiotError) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MiotError(" + code + ", " + message + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<MiotError> CREATOR = new Parcelable.Creator<MiotError>() {
        @Override
        public MiotError createFromParcel(Parcel in) {
            return new MiotError(in.readInt(), in.readString());
        }

        @Override
        public MiotError[] newArray(int size) {
            return new MiotError[size];
        }
    };
}
