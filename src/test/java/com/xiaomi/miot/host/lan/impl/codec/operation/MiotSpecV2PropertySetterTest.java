/*
 * Tests MiotSpecV2PropertySetter's decoding of a set_properties request, its re-encoding, and its
 * response encoding. REQUEST has four entries, and one of them has no piid. Decoding keeps the id
 * and the three well-formed entries in order. A wrong method or missing params raises
 * MiotException carrying MIOT_SPEC_V2_OPERATE_FAILED. The response gives each kept entry its own
 * code.
 */
package com.xiaomi.miot.host.lan.impl.codec.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiotSpecV2PropertySetterTest {
    // The second entry has no piid, so it is malformed.
    private static final String REQUEST = "{\"id\":7,\"method\":\"set_properties\",\"params\":["
            + "{\"did\":\"d1\",\"siid\":2,\"piid\":1,\"value\":30},"
            + "{\"did\":\"d1\",\"siid\":2,\"value\":true},"
            + "{\"did\":\"d1\",\"siid\":2,\"piid\":2,\"value\":true},"
            + "{\"did\":\"d1\",\"siid\":3,\"piid\":1,\"value\":\"x\"}]}";

    private static MiotSpecV2PropertySetter decode(String json) throws Exception {
        return new MiotSpecV2PropertySetter(new JSONObject(json));
    }

    @Test
    public void decodeKeepsIdAndWellFormedEntriesAndSkipsAMalformedOne() throws Exception {
        MiotSpecV2PropertySetter setter = decode(REQUEST);

        assertEquals(7, setter.getId());
        List<MiotSpecV2Data> props = setter.getProperties();
        // Four entries go in and three come out. The dropped one is the second, so index 1 holds
        // the third entry (piid 2) and index 2 holds the fourth (siid 3).
        assertEquals(3, props.size());
        MiotSpecV2Data first = props.get(0);
        assertEquals("d1", first.did);
        assertEquals(2, first.siid);
        assertEquals(1, first.piid);
        // value keeps its JSON type: 30 stays an Integer, true stays a Boolean and "x" stays a
        // String, so the Object equality checks pass.
        assertEquals(30, first.value);
        assertEquals(2, props.get(1).piid);
        assertEquals(true, props.get(1).value);
        assertEquals("x", props.get(2).value);
    }

    @Test
    public void wrongMethodAndMissingParamsAreRejected() throws Exception {
        // The first request has the wrong method, and the second has the right method but no
        // params.
        String[] bad = {
                "{\"id\":1,\"method\":\"get_properties\",\"params\":[]}",
                "{\"id\":1,\"method\":\"set_properties\"}"};
        for (String json : bad) {
            try {
                decode(json);
                // fail throws an AssertionError, which is not a MiotException, so a request that
                // was accepted escapes the catch and fails the test.
                fail("accepted " + json);
            } catch (MiotException e) {
                assertEquals(MiotError.MIOT_SPEC_V2_OPERATE_FAILED, e.toMiotError());
            }
        }
    }

    @Test
    public void encodeRequestRoundTripsTheEntries() throws Exception {
        MiotSpecV2PropertySetter setter = decode(REQUEST);
        // Feeding the encoded bytes back through the constructor shows that encodeRequest writes
        // set_properties and a params array, because the constructor rejects anything else.
        MiotSpecV2PropertySetter again = decode(new String(setter.encodeRequest()));

        assertEquals(7, again.getId());
        assertEquals(3, again.getProperties().size());
        for (int i = 0; i < 3; i++) {
            MiotSpecV2Data a = setter.getProperties().get(i), b = again.getProperties().get(i);
            assertEquals(a.did, b.did);
            assertEquals(a.siid, b.siid);
            assertEquals(a.piid, b.piid);
            assertEquals(a.value, b.value);
        }
    }

    @Test
    public void encodeResponseWritesEachEntrysCode() throws Exception {
        MiotSpecV2PropertySetter setter = decode(REQUEST);
        // encodeResponse reads the result set on the decoded entries.
        setter.getProperties().get(0).result = MiotError.OK;
        setter.getProperties().get(1).result = MiotError.PROPERTY_NOT_WRITABLE;
        // the third entry is left without a result

        JSONObject response = new JSONObject(new String(setter.encodeResponse()));

        assertEquals(7, response.getInt("id"));
        // The top-level code stays 0 even though some entries failed; failures are reported per
        // entry.
        assertEquals(0, response.getInt("code"));
        JSONArray result = response.getJSONArray("result");
        assertEquals(3, result.length());
        assertEquals("d1", result.getJSONObject(0).getString("did"));
        // Index 1 is the kept third entry (siid 2, piid 2) and index 2 is the fourth (siid 3, piid
        // 1).
        assertEquals(2, result.getJSONObject(1).getInt("siid"));
        assertEquals(1, result.getJSONObject(2).getInt("piid"));
        assertEquals(0, result.getJSONObject(0).getInt("code"));
        assertEquals(MiotError.PROPERTY_NOT_WRITABLE.getCode(), result.getJSONObject(1).getInt("code"));
        // An entry left without a result is reported with MIOT_SPEC_V2_OPERATE_FAILED's code.
        assertEquals(MiotError.MIOT_SPEC_V2_OPERATE_FAILED.getCode(), result.getJSONObject(2).getInt("code"));
    }
}
