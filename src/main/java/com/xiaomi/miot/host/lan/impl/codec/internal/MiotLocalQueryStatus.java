/*
 * Builds the local status query as a JSON object holding the request id from MiotRequest, the
 * method name and an empty params object, then returns it as bytes; encodeResponse yields an empty
 * array rather than null.
 */
package com.xiaomi.miot.host.lan.impl.codec.internal;

import com.xiaomi.miot.host.lan.impl.codec.MiotMethod;
import com.xiaomi.miot.host.lan.impl.codec.MiotRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MiotLocalQueryStatus extends MiotRequest {
    public static final String REQUEST_METHOD = "local.query_status";
    public static final String RESPONSE_METHOD = "local.status";

    @Override
    public MiotMethod getMethod() {
        return MiotMethod.USERINFO;
    }

    @Override
    public byte[] encodeRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", getId());
            object.put("method", REQUEST_METHOD);
            object.put("params", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers receive null instead of bytes when a put fails.
            return null;
        }

        // String.getBytes() with no argument uses the platform default charset.
        return object.toString().getBytes();
    }

    @Override
    public byte[] encodeResponse() {
        return new byte[0];
    }
}
