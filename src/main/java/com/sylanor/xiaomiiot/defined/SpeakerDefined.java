/*
 * Defines the identifiers for a speaker device modelled with the miot typedef library. Four nested
 * enums (Service, Event, Action and Property) each give a name an int code. Each enum can turn a
 * constant into a library type object made from the domain, the constant's name and a 4-digit hex
 * id, or into a full UUID string, and can map an int code or a library type back to a constant.
 * The int constants at the end are the per-service instance ids that the action classes set on
 * construction. Codes and names that match no constant map to Undefined.
 */
package com.sylanor.xiaomiiot.defined;

import android.util.Log;

import com.xiaomi.miot.typedef.urn.ActionType;
import com.xiaomi.miot.typedef.urn.EventType;
import com.xiaomi.miot.typedef.urn.PropertyType;
import com.xiaomi.miot.typedef.urn.ServiceType;

public class SpeakerDefined {
    private final static String TAG = "SpeakerDefined";

    /**
     * Every type built here uses this domain. The lookups from library types return Undefined for
     * any other domain before they compare names.
     */
    private final static String DOMAIN = "miotspecv2";
    /**
     * This suffix goes after the 8 hex digits of the code, so Speaker (2) gives
     * "00000002-0000-1000-2000-000000AABBCC".
     */
    private final static String UUID_SUFFIX = "-0000-1000-2000-000000AABBCC";

    /**
     * The class only holds nested types and constants, so it is never instantiated.
     */
    private SpeakerDefined() {}

    /**
     * Each Service code equals the SIID constant of the same name further down, for example
     * Speaker 0x2 and SPEAKER_SERVICE_IID 2. The loops go in declaration order, but every code is
     * different, so the order does not change any result.
     */
    public enum Service {
        Undefined(0x00000000),
        Doublezonecontrol(0x00000007),
        Microphone(0x00000004),
        Playcontrol(0x00000003),
        Speaker(0x00000002),
        Intelligentspeaker(0x00000005),
        Deviceinformation(0x00000001),
        Clock(0x00000006),
        Remotecontrol(0x00000008);

        private int value;

        Service(int value) {
            this.value = value;
        }

        /**
         * Scans every constant for an equal code and returns the first match. If nothing matches,
         * it logs the value under TAG and returns Undefined. A code of 0 matches Undefined itself,
         * so valueOf(0) returns Undefined without logging.
         */
        public static Service valueOf(int value) {
            for(Service item : values()) {
                if(item.value() == value)
                    return item;
            }
            Log.e(TAG, "invalid value: " + value);
            return Undefined;
        }

        /**
         * Compares the constant's name with the subtype exactly and with case, so "Speaker" gives
         * Speaker and "speaker" gives Undefined. This path logs nothing when there is no match.
         */
        public static Service valueOf(ServiceType type) {
            if(!type.getDomain().equals(DOMAIN))
                return Undefined;
            for(Service item : values()) {
                if(item.toString().equals(type.getSubType()))
                    return item;
            }
            return Undefined;
        }

        public int value() {
            return value;
        }
        /**
         * The subtype is the constant's name, which is the string valueOf(ServiceType) compares
         * against. Renaming a constant therefore changes the type it produces and the names it
         * accepts.
         */
        public ServiceType toServiceType() {
            return new ServiceType(DOMAIN, toString(), toShortUUID());
        }
        public String toUUID() {
            // %08X zero-pads to eight uppercase hex digits, so Playcontrol (3) starts "00000003".
            return String.format("%08X%s", value, UUID_SUFFIX);
        }
        /**
         * Zero-pads to at least four uppercase hex digits, so Remotecontrol (8) gives "0008".
         */
        public String toShortUUID() {return String.format("%04X", value);}

    }

    /**
     * Undefined is the only constant. A nonzero code logs and returns Undefined, and every
     * EventType lookup returns Undefined whether or not the domain matches.
     */
    public enum Event {
        Undefined(0x00000000);

        private int value;

        Event(int value) {
            this.value = value;
        }

        public static Event valueOf(int value) {
            for(Event item : values()) {
                if(item.value() == value)
                    return item;
            }
            Log.e(TAG, "invalid value: " + value);
            return Undefined;
        }

        public static Event valueOf(EventType type) {
            if(!type.getDomain().equals(DOMAIN))
                return Undefined;
            for(Event item : values()) {
                if(item.toString().equals(type.getSubType()))
                    return item;
            }
            return Undefined;
        }

        public int value() {
            return value;
        }
        public EventType toEventType() {
            return new EventType(DOMAIN, toString(), toShortUUID());
        }
        public String toUUID() {
            return String.format("%08X%s", value, UUID_SUFFIX);
        }
        public String toShortUUID() {return String.format("%04X", value);}

    }

    /**
     * Action codes are a single running sequence from 1 to 0x19 and are not the AIIDs below. For
     * example, Play has code 7 and short id "0007", but the Play class sets its instance id from
     * PLAY_ACTION_IID, which is 2.
     */
    public enum Action {
        Undefined(0x00000000),
        Previoustwo(0x00000001),
        Stoptwo(0x00000002),
        Seektwo(0x00000003),
        Nexttwo(0x00000004),
        Playtwo(0x00000005),
        Pausetwo(0x00000006),
        Play(0x00000007),
        Next(0x00000008),
        Stop(0x00000009),
        Previous(0x0000000A),
        Seek(0x0000000B),
        Pause(0x0000000C),
        Playradio(0x0000000D),
        Playtext(0x0000000E),
        Executetextdirective(0x0000000F),
        Playmusic(0x00000010),
        Wakeup(0x00000011),
        Stopalarm(0x00000012),
        Menukey(0x00000013),
        Backkey(0x00000014),
        Volumeplus(0x00000015),
        Volumedecrease(0x00000016),
        Settingpage(0x00000017),
        Shutdown(0x00000018),
        Homepage(0x00000019);

        private int value;

        Action(int value) {
            this.value = value;
        }

        /**
         * Linear scan like Service.valueOf(int): an unknown code logs and returns Undefined.
         */
        public static Action valueOf(int value) {
            for(Action item : values()) {
                if(item.value() == value)
                    return item;
            }
            Log.e(TAG, "invalid value: " + value);
            return Undefined;
        }

        /**
         * A constant is found only if the domain matches and the subtype equals its name exactly,
         * such as "Playtext".
         */
        public static Action valueOf(ActionType type) {
            if(!type.getDomain().equals(DOMAIN))
                return Undefined;
            for(Action item : values()) {
                if(item.toString().equals(type.getSubType()))
                    return item;
            }
            return Undefined;
        }

        public int value() {
            return value;
        }
        public ActionType toActionType() {
            return new ActionType(DOMAIN, toString(), toShortUUID());
        }
        public String toUUID() {
            return String.format("%08X%s", value, UUID_SUFFIX);
        }
        public String toShortUUID() {return String.format("%04X", value);}

    }

    /**
     * Codes run from 1 to 0x1E but skip 0x0C, so valueOf(12) logs and returns Undefined. These
     * codes are also separate from the PIIDs below: Volume is 0x0B here, while VOLUME_PROPERTY_IID
     * is 1.
     */
    public enum Property {
        Undefined(0x00000000),
        Isdoublezone(0x00000001),
        Doublezonestate(0x00000002),
        Doublezonevolume(0x00000003),
        Palyingstatetwo(0x00000004),
        Playmodetwo(0x00000005),
        Seektimetwo(0x00000006),
        Mute(0x00000007),
        Playingstate(0x00000008),
        Seektime(0x00000009),
        Playloopmode(0x0000000A),
        Volume(0x0000000B),
        Textcontent(0x0000000D),
        Silentexecution(0x0000000E),
        Manufacturer(0x0000000F),
        Model(0x00000010),
        Serialnumber(0x00000011),
        Firmwarerevision(0x00000012),
        Serialno(0x00000013),
        On(0x00000014),
        Status(0x00000015),
        Fault(0x00000016),
        Ringtone(0x00000017),
        Playlisttypetwo(0x00000018),
        Playlisttype(0x00000019),
        Screensleep(0x0000001A),
        Direction(0x0000001B),
        Switchone(0x0000001C),
        Switchtwo(0x0000001D),
        Hasswitch(0x0000001E);

        private int value;

        Property(int value) {
            this.value = value;
        }

        /**
         * Same scan as the other enums: first equal code wins, otherwise it logs and returns
         * Undefined.
         */
        public static Property valueOf(int value) {
            for(Property item : values()) {
                if(item.value() == value)
                    return item;
            }
            Log.e(TAG, "invalid value: " + value);
            return Undefined;
        }

        /**
         * The domain check comes first, so a type with a matching name but a different domain
         * still gives Undefined.
         */
        public static Property valueOf(PropertyType type) {
            if(!type.getDomain().equals(DOMAIN))
                return Undefined;
            for(Property item : values()) {
                if(item.toString().equals(type.getSubType()))
                    return item;
            }
            return Undefined;
        }

        public int value() {
            return value;
        }
        public PropertyType toPropertyType() {
            return new PropertyType(DOMAIN, toString(), toShortUUID());
        }
        public String toUUID() {
            return String.format("%08X%s", value, UUID_SUFFIX);
        }
        public String toShortUUID() {return String.format("%04X", value);}

    }


    /* Service */
    public final static int DEVICEINFORMATION_SERVICE_IID = 0x00000001; // SIID
    /**
     * Service instance ids, each equal to the Service enum code of the same name. Action classes
     * pass these to setServiceInstanceID.
     */
    public final static int SPEAKER_SERVICE_IID = 0x00000002; // SIID
    public final static int PLAYCONTROL_SERVICE_IID = 0x00000003; // SIID
    public final static int MICROPHONE_SERVICE_IID = 0x00000004; // SIID
    public final static int INTELLIGENTSPEAKER_SERVICE_IID = 0x00000005; // SIID
    public final static int CLOCK_SERVICE_IID = 0x00000006; // SIID
    public final static int DOUBLEZONECONTROL_SERVICE_IID = 0x00000007; // SIID
    public final static int REMOTECONTROL_SERVICE_IID = 0x00000008; // SIID

    /* Property */
    public final static int MANUFACTURER_PROPERTY_IID = 0x00000001; // PIID
    /**
     * PIIDs are numbered within their own service, so values repeat: MANUFACTURER, ON, VOLUME and
     * MUTE are all 1. A PIID alone does not pick out one property and has to be read together with
     * the SIID of its service.
     */
    public final static int MODEL_PROPERTY_IID = 0x00000002; // PIID
    public final static int SERIALNUMBER_PROPERTY_IID = 0x00000003; // PIID
    public final static int FIRMWAREREVISION_PROPERTY_IID = 0x00000004; // PIID
    public final static int SERIALNO_PROPERTY_IID = 0x00000005; // PIID
    public final static int ON_PROPERTY_IID = 0x00000001; // PIID
    public final static int VOLUME_PROPERTY_IID = 0x00000001; // PIID
    public final static int MUTE_PROPERTY_IID = 0x00000001; // PIID
    public final static int MUTE_speaker_PROPERTY_IID = 0x00000002; // PIID
    public final static int ISDOUBLEZONE_PROPERTY_IID = 0x00000001; // PIID
    public final static int DOUBLEZONESTATE_PROPERTY_IID = 0x00000002; // PIID
    public final static int DOUBLEZONEVOLUME_PROPERTY_IID = 0x00000003; // PIID
    public final static int PLAYINGSTATE_PROPERTY_IID = 0x00000001; // PIID
    public final static int PLAYMODETWO_PROPERTY_IID = 0x00000005; // PIID
    public final static int PALYINGSTATETWO_PROPERTY_IID = 0x00000004; // PIID
    public final static int SWITCHONE_PROPERTY_IID = 0x00000003; // PIID
    public final static int SWITCHTWO_PROPERTY_IID = 0x00000004; // PIID
    public final static int HASSWITCH_PROPERTY_IID = 0x00000005; // PIID
    public final static int SEEKTIME_PROPERTY_IID = 0x00000002; // PIID
    public final static int SEEKTIMETWO_PROPERTY_IID = 0x00000006; // PIID
    public final static int TEXTCONTENT_PROPERTY_IID = 0x00000001; // PIID
    public final static int SILENTEXECUTION_PROPERTY_IID = 0x00000002; // PIID
    public final static int PLAYLOOPMODE_PROPERTY_IID = 0x00000003;
    public final static int RINGTONE_PROPERTY_IID = 0x00000004; // PIID
    public final static int DIRECTION_PROPERTY_IID = 0x00000002;
    public final static int SCREENSLEEP_PROPERTY_IID = 0x00000001;
    public final static int STATUS_PROPERTY_IID = 0x00000002; // PIID
    public final static int FAULT_PROPERTY_IID = 0x00000003; // PIID
    public final static int PLAYLISTTYPETWO_PROPERTY_IID = 0x00000007; // PIID
    public final static int PLAYLISTTYPE_PROPERTY_IID = 0x00000008; // PIID

    /* Action */
    public final static int SEEKTWO_ACTION_IID = 0x00000001; // AIID
    /**
     * AIIDs are also numbered per service, so the same value repeats. The shown action classes set
     * AIID 2 for PLAY under play control, PLAYRADIO under the intelligent-speaker service and
     * HOMEPAGE under remote control.
     */
    public final static int PLAYTWO_ACTION_IID = 0x00000002; // AIID
    public final static int STOPTWO_ACTION_IID = 0x00000004; // AIID
    public final static int PAUSETWO_ACTION_IID = 0x00000003; // AIID
    public final static int PREVIOUSTWO_ACTION_IID = 0x00000005; // AIID
    public final static int NEXTTWO_ACTION_IID = 0x00000006; // AIID
    public final static int PLAY_ACTION_IID = 0x00000002; // AIID
    public final static int SEEK_ACTION_IID = 0x00000001; // AIID
    public final static int PAUSE_ACTION_IID = 0x00000003; // AIID
    public final static int PLAYRADIO_ACTION_IID = 0x00000002; // AIID
    public final static int NEXT_ACTION_IID = 0x00000006; // AIID
    public final static int STOP_ACTION_IID = 0x00000004; // AIID
    public final static int PLAYTEXT_ACTION_IID = 0x00000003; // AIID
    public final static int EXECUTETEXTDIRECTIVE_ACTION_IID = 0x00000004; // AIID
    public final static int PREVIOUS_ACTION_IID = 0x00000005; // AIID
    public final static int PLAYMUSIC_ACTION_IID = 0x00000005; // AIID
    public final static int WAKEUP_ACTION_IID = 0x00000001; // AIID
    /**
     * STOPALARM shares AIID 1 with WAKEUP and SHUTDOWN; the Stopalarm class sets it under the
     * clock service (SIID 6).
     */
    public final static int STOPALARM_ACTION_IID = 0x00000001; // AIID
    public final static int MENUKEY_ACTION_IID = 0x00000003; // AIID
    public final static int BACKKEY_ACTION_IID = 0x00000005; // AIID
    public final static int VOLUMEPLUS_ACTION_IID = 0x00000006; // AIID
    public final static int VOLUMEDECREASE_ACTION_IID = 0x00000007; // AIID
    public final static int SETTINGPAGE_ACTION_IID = 0x00000004; // AIID
    public final static int SHUTDOWN_ACTION_IID = 0x00000001; // AIID
    public final static int HOMEPAGE_ACTION_IID = 0x00000002; // AIID

}
