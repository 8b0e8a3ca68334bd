/*
 * Encodes the refresh-info request as a JSON object carrying only the method name, with no id and
 * no params, turned into bytes with the platform default charset; encodeResponse yields an empty
 * array.
 */
package com.xiaomi.miot.host.lan.impl.codec.internal;

import com.xiaomi.miot.host.lan.impl.codec.MiotMethod;
import com.xiaomi.miot.host.lan.impl.codec.MiotRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MiotRefreshInfo extends MiotRequest {
    public static final String REQUEST_METHOD = "_internal.refresh_info";

    @Override
    public MiotMethod getMethod() {
        return MiotMethod.REFRESH_INFO;
    }

    @Override
    public byte[] encodeRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("method", REQUEST_METHOD);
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
