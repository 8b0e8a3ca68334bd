/*
 * Builds the time query request from the id in MiotRequest, the method name and a params object
 * created in the constructor, serialized to bytes with the platform default charset;
 * encodeResponse yields an empty array.
 */
package com.xiaomi.miot.host.lan.impl.codec.internal;

import com.xiaomi.miot.host.lan.impl.codec.MiotMethod;
import com.xiaomi.miot.host.lan.impl.codec.MiotRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MiotSyncTimeRequest extends MiotRequest {
    public static final String REQUEST_METHOD = "local.query_time";
    public static final String RESPONSE_METHOD = "local.time";

    /**
     * Created once per instance and placed in each encoded request; nothing here adds keys, so it
     * serializes as {}.
     */
    private JSONObject params;

    public MiotSyncTimeRequest() {
        params = new JSONObject();
    }
    @Override
    public MiotMethod getMethod() {
        return MiotMethod.VOICE_CREATE_SESSION;
    }

    @Override
    public byte[] encodeRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", getId());
            object.put("method", REQUEST_METHOD);
            object.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString().getBytes();
    }

    @Override
    public byte[] encodeResponse() {
        return new byte[0];
    }
}
