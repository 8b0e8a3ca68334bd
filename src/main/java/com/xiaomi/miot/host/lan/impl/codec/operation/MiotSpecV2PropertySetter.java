/*
 * Parses a "set_properties" JSON request into a list of property entries and can encode that list
 * back as a request, or as a per-entry response. The constructor checks the method and params,
 * keeps each well-formed entry, then takes the id. getProperties hands out the live list, so a
 * caller fills in each entry's result before calling encodeResponse. Entries left without a result
 * are reported with a failure code.
 */
package com.xiaomi.miot.host.lan.impl.codec.operation;

import com.xiaomi.miot.host.lan.impl.codec.MiotMethod;
import com.xiaomi.miot.host.lan.impl.codec.MiotRequest;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiotSpecV2PropertySetter extends MiotRequest {

    public static final String MIOT_SPEC_V2_REQUEST_METHOD   = "set_properties";
    private List<MiotSpecV2Data> properties = new ArrayList<>();

    public MiotSpecV2PropertySetter(JSONObject jsonObject) throws MiotException {
        String method = jsonObject.optString("method");
        // A missing "method" key yields an empty string from optString, so it fails this check and
        // throws.
        if (!MIOT_SPEC_V2_REQUEST_METHOD.equals(method)) {
            throw new MiotException(MiotError.MIOT_SPEC_V2_OPERATE_FAILED, "method invalid: " + method);
        }

        // optJSONArray gives null both when "params" is absent and when it is not an array; either
        // case aborts construction.
        JSONArray paramsArray = jsonObject.optJSONArray("params");
        if (paramsArray == null) {
            throw new MiotException(MiotError.MIOT_SPEC_V2_OPERATE_FAILED, "params is null");
        }

        // malformed entries are logged and skipped
        for ( int i = 0; i <  paramsArray.length() ; i++) {
            try {
                // A non-object entry, or one lacking did, siid, piid or value, throws
                // JSONException and is dropped. So three params with one lacking piid leave two
                // entries, and list indexes need not match params indexes.
                JSONObject json = paramsArray.getJSONObject(i);
                String did = json.getString("did");
                int siid = json.getInt("siid");
                int piid = json.getInt("piid");
                Object val = json.get("value");

                MiotSpecV2Data data = new MiotSpecV2Data();
                data.did = did;
                data.siid = siid;
                data.piid = piid;
                data.value = val;
                properties.add( data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // optInt falls back to 0 when "id" is absent or not numeric.
        setId(jsonObject.optInt("id"));

    }

    @Override
    public MiotMethod getMethod() {
        return MiotMethod.MIOT_SPEC_V2_SET_PROPERTY;
    }


    @Override
    public byte[] encodeRequest() {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("id", getId());
            reqObj.put("method", MIOT_SPEC_V2_REQUEST_METHOD);

            JSONArray paramsArray = new JSONArray();
            // Only did, siid, piid and value are written; aiid and result are not part of the
            // request.
            for (int i=0; i < properties.size() ; i++) {
                JSONObject item = new JSONObject();
                item.put("did",properties.get(i).did );
                item.put("siid",properties.get(i).siid );
                item.put("piid",properties.get(i).piid );
                item.put("value",properties.get(i).value);

                paramsArray.put(item);
            }

            reqObj.put("params", paramsArray);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // getBytes uses the platform default charset. Callers get null instead of bytes when any
        // JSON put fails.
        return reqObj.toString().getBytes();
    }

    @Override
    public byte[] encodeResponse() {
        JSONObject respObj = new JSONObject();
        try {
            respObj.put("id", getId());
            // The top-level code is always 0, whatever the per-entry results are.
            respObj.put("code", 0 );
            respObj.put("message", "" );

            JSONArray resultArray = new JSONArray();
            for (int i = 0; i < properties.size(); i++) {
                JSONObject resultItemNode = new JSONObject();
                resultItemNode.put("did", properties.get(i).did);
                resultItemNode.put("siid",properties.get(i).siid );
                resultItemNode.put("piid", properties.get(i).piid);

                // a property without a result counts as failed
                MiotError opResult = properties.get(i).result;
                if (opResult == null) {
                    resultItemNode.put("code", MiotError.MIOT_SPEC_V2_OPERATE_FAILED.getCode());
                } else {
                    // An OK result is written as a literal 0, and any other error writes its own
                    // code.
                    if (MiotError.OK.equals(opResult)) {
                        resultItemNode.put("code", 0 );
                    } else {
                        resultItemNode.put("code", opResult.getCode());
                    }
                }

                resultArray.put(resultItemNode);
            }

            respObj.put("result", resultArray);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return respObj.toString().getBytes();
    }

    /**
     * Returns the internal list itself, so results set or entries changed through it show up in
     * later encoding.
     */
    public List<MiotSpecV2Data> getProperties() {
        return properties;
    }
}
