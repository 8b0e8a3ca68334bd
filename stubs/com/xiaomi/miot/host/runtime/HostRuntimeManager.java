// Stand-in for the MIoT runtime and cloud: bind keys, account binding, the cloud's requests, the device's reports.
package com.xiaomi.miot.host.runtime;

import android.os.SystemClock;
import android.util.Log;

import com.xiaomi.miot.host.lan.impl.MiotLogUtil;
import com.xiaomi.miot.host.lan.impl.codec.internal.MiotLocalQueryStatus;
import com.xiaomi.miot.host.lan.impl.codec.internal.MiotRefreshInfo;
import com.xiaomi.miot.host.lan.impl.codec.operation.MiotSpecV2Data;
import com.xiaomi.miot.host.lan.impl.codec.operation.MiotSpecV2PropertySetter;
import com.xiaomi.miot.typedef.data.value.DataValue;
import com.xiaomi.miot.typedef.device.Action;
import com.xiaomi.miot.typedef.device.ActionInfo;
import com.xiaomi.miot.typedef.device.operable.DeviceOperable;
import com.xiaomi.miot.typedef.device.operable.ServiceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.AccessTokenListener;
import com.xiaomi.miot.typedef.listener.BindKeyListener;
import com.xiaomi.miot.typedef.listener.CheckBindListener;
import com.xiaomi.miot.typedef.listener.CompletedListener;
import com.xiaomi.miot.typedef.listener.OnBindListener;
import com.xiaomi.miot.typedef.listener.SessionListener;
import com.xiaomi.miot.typedef.property.Property;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the state of the host runtime and of the cloud behind it. The device side is called by
 * MiotHostManager, DeviceOperable and the host tasks; bindAccount, request, getReports,
 * clearReports and reset are what Mi Home, the cloud and tests do. Times use
 * SystemClock.elapsedRealtime().
 */
public class HostRuntimeManager {
    private static final String TAG = "HostRuntime";
    private static final int BIND_KEY_SECONDS = 600;
    private static final int ACCESS_TOKEN_SECONDS = 7200;
    private static HostRuntimeManager instance;

    private DeviceOperable device;
    private String miotInfo;
    private boolean online;
    private boolean bound;
    private String bindKey;
    private long bindKeyExpiry;
    private String accessToken;
    private long accessTokenExpiry;
    private String session;
    private int lastRequestId;
    private OnBindListener onBindListener;
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public static synchronized HostRuntimeManager getInstance() {
        if (instance == null) {
            instance = new HostRuntimeManager();
        }
        return instance;
    }

    /**
     * Forgets all state: no device, offline, unbound, no reports. For tests.
     */
    public static synchronized void reset() {
        instance = new HostRuntimeManager();
    }

    // ---- device side

    /**
     * The device is online from here until disconnect().
     */
    public void register(DeviceOperable device) {
        this.device = device;
        online = true;
        log("device online: " + device.getDeviceId());
    }

    /**
     * The device's info as the host last handed it over (the _internal.info JSON), or null.
     */
    public String getMiotInfo() {
        return miotInfo;
    }

    public boolean isOnline() {
        return online;
    }

    public void disconnect() {
        online = false;
        log("device offline");
    }

    public void setOnBindListener(OnBindListener listener) {
        onBindListener = listener;
    }

    /**
     * Records {"method": method, "params": params as JSON}.
     */
    public void report(String method, String params) throws MiotException {
        checkOnline();
        reports.add(json("method", method, "params", parse(params)));
    }

    public void refreshMiotInfo(String info) throws MiotException {
        miotInfo = info;
        reports.add((JSONObject) parse(new String(new MiotRefreshInfo().encodeRequest())));
    }

    /**
     * A new random key valid for BIND_KEY_SECONDS; throws DEVICE_OFFLINE while the device is not online and
     * fails with ALREADY_BOUND while an account is bound.
     */
    public void getBindKey(BindKeyListener listener) throws MiotException {
        checkOnline();
        if (bound) {
            listener.onFailed(MiotError.ALREADY_BOUND);
            return;
        }
        bindKey = UUID.randomUUID().toString().replace("-", "");
        bindKeyExpiry = SystemClock.elapsedRealtime() + BIND_KEY_SECONDS * 1000L;
        log("bind key issued");
        listener.onSucceed(bindKey, secondsLeft(bindKeyExpiry));
    }

    public void checkBind(CheckBindListener listener) throws MiotException {
        listener.onSucceed(bound);
    }

    public void unbindAccount() {
        bound = false;
        accessToken = null;
        log("account unbound");
        if (onBindListener != null) {
            onBindListener.onUnBind();
        }
    }

    /**
     * The bound account's token; a new one when there is none or it expired.
     */
    public void getAccessToken(AccessTokenListener listener) throws MiotException {
        if (!bound) {
            listener.onFailed(MiotError.NOT_BOUND);
            return;
        }
        if (accessToken == null || secondsLeft(accessTokenExpiry) <= 0) {
            accessToken = UUID.randomUUID().toString();
            accessTokenExpiry = SystemClock.elapsedRealtime() + ACCESS_TOKEN_SECONDS * 1000L;
        }
        listener.onSucceed(accessToken, secondsLeft(accessTokenExpiry));
    }

    /**
     * access mode 1 when an account is bound (cloud access), else 0 (local only).
     */
    public void createSession(String config, SessionListener listener) throws MiotException {
        String oldSession = session;
        session = UUID.randomUUID().toString();
        listener.onSucceed(oldSession, session, bound ? 1 : 0);
    }

    /**
     * props are "siid.piid"; answers {"result": [...]} like get_properties.
     */
    public void getDeviceProps(List<String> props, CompletedListener listener) throws MiotException {
        checkOnline();
        JSONArray result = new JSONArray();
        for (String prop : props) {
            String[] ids = prop.split("\\.");
            result.put(readProperty(device.getDeviceId(), Integer.parseInt(ids[0]), Integer.parseInt(ids[1])));
        }
        listener.onSucceed(json("result", result).toString());
    }

    public void getLocalStatus(CompletedListener listener) throws MiotException {
        MiotLocalQueryStatus query = new MiotLocalQueryStatus();
        query.setId(++lastRequestId);
        log("local request: " + new String(query.encodeRequest()));
        JSONObject status = json("online", online, "bound", bound,
                "did", device == null ? null : device.getDeviceId());
        listener.onSucceed(json("id", query.getId(), "method", MiotLocalQueryStatus.RESPONSE_METHOD,
                "params", status).toString());
    }

    private void checkOnline() throws MiotException {
        if (device == null || !online) {
            throw new MiotException(MiotError.DEVICE_OFFLINE, "device is offline");
        }
    }

    private static int secondsLeft(long expiry) {
        return (int) ((expiry - SystemClock.elapsedRealtime()) / 1000);
    }

    private static void log(String msg) {
        MiotLogUtil.log(Log.INFO, TAG, msg);
    }

    // ---- cloud side

    /**
     * What Mi Home does after scanning the QR code: binds only for the current unexpired key,
     * which is then spent.
     */
    public boolean bindAccount(String key) {
        if (bindKey == null || !bindKey.equals(key) || SystemClock.elapsedRealtime() >= bindKeyExpiry) {
            log("bind refused: wrong or expired key");
            return false;
        }
        bindKey = null;
        bound = true;
        log("account bound");
        if (onBindListener != null) {
            onBindListener.onBind();
        }
        return true;
    }

    /**
     * The cloud's request to the device (set_properties, get_properties or action), answered as
     * JSON; an offline device answers {"id", "error": {"code", "message"}}.
     */
    public String request(String text) {
        JSONObject request = (JSONObject) parse(text);
        int id = request.optInt("id");
        if (device == null || !online) {
            return error(id, MiotError.DEVICE_OFFLINE);
        }
        switch (request.optString("method")) {
            case MiotSpecV2PropertySetter.MIOT_SPEC_V2_REQUEST_METHOD:
                return setProperties(request);
            case "get_properties":
                return getProperties(id, request.optJSONArray("params"));
            case "action":
                return action(id, request.optJSONObject("params"));
            default:
                return error(id, MiotError.MIOT_SPEC_V2_OPERATE_FAILED);
        }
    }

    private String setProperties(JSONObject request) {
        MiotSpecV2PropertySetter setter;
        try {
            setter = new MiotSpecV2PropertySetter(request);
        } catch (MiotException e) {
            return error(request.optInt("id"), e.toMiotError());
        }
        for (MiotSpecV2Data data : setter.getProperties()) {
            ServiceOperable service = device.getService(data.siid);
            Property property = service == null ? null : service.getProperty(data.piid);
            if (property == null) {
                data.result = MiotError.IOT_RESOURCE_NOT_EXIST;
            } else if (!property.getDefinition().getAccessType().isWritable()) {
                data.result = MiotError.PROPERTY_NOT_WRITABLE;
            } else {
                property.setValue(data.value);
                data.result = service.onSet(property);
            }
        }
        return new String(setter.encodeResponse());
    }

    private String getProperties(int id, JSONArray params) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < params.length(); i++) {
            JSONObject param = params.optJSONObject(i);
            result.put(readProperty(param.optString("did"), param.optInt("siid"), param.optInt("piid")));
        }
        return json("id", id, "result", result).toString();
    }

    private JSONObject readProperty(String did, int siid, int piid) {
        ServiceOperable service = device.getService(siid);
        Property property = service == null ? null : service.getProperty(piid);
        MiotError result = property == null ? MiotError.IOT_RESOURCE_NOT_EXIST : service.onGet(property);
        if (!MiotError.OK.equals(result)) {
            return json("did", did, "siid", siid, "piid", piid, "code", result.getCode());
        }
        return json("did", did, "siid", siid, "piid", piid, "code", 0, "value", property.getCurrentValue());
    }

    /**
     * The "in" values are the action's arguments in order, each converted to the data type of the
     * service's property named by the argument.
     */
    private String action(int id, JSONObject params) {
        int siid = params.optInt("siid");
        int aiid = params.optInt("aiid");
        ServiceOperable service = device.getService(siid);
        Action action = service == null ? null : service.getAction(aiid);
        JSONArray in = params.optJSONArray("in");
        if (in == null) {
            in = new JSONArray();
        }
        MiotError result;
        if (action == null) {
            result = MiotError.IOT_RESOURCE_NOT_EXIST;
        } else if (in.length() != action.getArguments().size()) {
            result = MiotError.MIOT_SPEC_V2_OPERATE_FAILED;
        } else {
            ActionInfo info = new ActionInfo(action.getType());
            for (int i = 0; i < in.length(); i++) {
                String type = action.getArguments().get(i);
                for (Property property : service.getProperties()) {
                    if (property.getDefinition().getType().toString().equals(type)) {
                        info.putArgumentValue(type, property.getDefinition().getDataType().toValue(in.opt(i)));
                    }
                }
            }
            result = service.onAction(info);
        }
        return json("id", id, "result", json("did", params.optString("did"), "siid", siid, "aiid", aiid,
                "code", result.getCode())).toString();
    }

    private static String error(int id, MiotError error) {
        return json("id", id, "error", json("code", error.getCode(), "message", error.getMessage())).toString();
    }

    /**
     * What the device reported, in order, e.g. {"method": "properties_changed", "params": [...]}.
     */
    public List<JSONObject> getReports() {
        return new ArrayList<>(reports);
    }

    public void clearReports() {
        reports.clear();
    }

    // ---- JSON

    /**
     * Builds an object from key, value pairs; V* values are written as plain values, null as JSON null.
     */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                if (value instanceof DataValue) {
                    value = ((DataValue) value).toObject();
                }
                object.put((String) keysAndValues[i], value == null ? JSONObject.NULL : value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static Object parse(String text) {
        try {
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
