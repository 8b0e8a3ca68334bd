/*
 * Decodes the JSON bytes from three internal request encoders. Each must hold its method name, and
 * the two with an id must also hold that id and an empty params object, with no other keys.
 */
package com.xiaomi.miot.host.lan.impl.codec.internal;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternalRequestEncodersTest {

    @Test
    public void encodersWriteTheirMethodAndOnlyTheirFields() throws Exception {
        JSONObject refresh = new JSONObject(new String(new MiotRefreshInfo().encodeRequest()));
        // Comparing the whole string means refresh_info has no id, no params and no other key.
        assertEquals("{\"method\":\"_internal.refresh_info\"}", refresh.toString());

        MiotLocalQueryStatus query = new MiotLocalQueryStatus();
        query.setId(5);
        JSONObject status = new JSONObject(new String(query.encodeRequest()));
        // A length of 3 allows no keys besides id, method and params.
        assertEquals(3, status.length());
        assertEquals(5, status.getInt("id"));
        assertEquals("local.query_status", status.getString("method"));
        assertEquals(0, status.getJSONObject("params").length());

        MiotSyncTimeRequest time = new MiotSyncTimeRequest();
        time.setId(6);
        JSONObject sync = new JSONObject(new String(time.encodeRequest()));
        assertEquals(3, sync.length());
        assertEquals(6, sync.getInt("id"));
        assertEquals("local.query_time", sync.getString("method"));
        assertEquals(0, sync.getJSONObject("params").length());
    }
}
