/*
 * A mutable response message that holds JSON content, an optional JSON error and the raw response
 * text alongside its id. Each field is set independently, and none of them is derived from
 * another.
 */
package com.xiaomi.miot.host.lan.impl.codec;

import org.json.JSONObject;

public class MiotResponse implements MiotMessage {
    private JSONObject content;
    /**
     * Raw text is kept apart from content and error, so setting it leaves both JSON fields
     * unchanged.
     */
    private String originResponse;
    private JSONObject error;
    private int id;

    public String getOriginResponse() {
        return originResponse;
    }

    public void setOriginResponse(String originResponse) {
        this.originResponse = originResponse;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public MiotMessageType getType() {
        return MiotMessageType.RESPONSE;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    /**
     * Only whether error is null decides the result. A response that has both content and an error
     * still returns true, and so does an empty JSON error object.
     */
    public boolean hasError() {
        return error != null;
    }

    public JSONObject getError() {
        return error;
    }

    public void setError(JSONObject error) {
        this.error = error;
    }
}
