/*
 * Puts a SmatekManager over a fake SmatekService into the context's system services under "smatek"
 * before MyService starts. The test then sends the cloud's action and set_properties requests and
 * checks the fake's state: exactly one shutdown, and asleep following screen sleep 8/1. No
 * broadcast with action com.sylanor.action.base may have been sent along the way.
 */
package com.sylanor.xiaomiiot;

import static com.xiaomi.miot.host.runtime.HostRuntimeManager.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SmatekManager;
import android.content.Intent;
import android.os.SmatekService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** A board whose firmware has the "smatek" service: MyService drives the board through SmatekManager. */
@RunWith(RobolectricTestRunner.class)
public class SmatekBoardTest {

    @Test
    public void shutdownAndScreenSleepGoToTheSmatekService() throws Exception {
        // The fake firmware counts shutdowns and keeps a screen-asleep flag that the asserts read.
        SmatekService firmware = new SmatekService("/storage/emulated/0", null, null);
        android.content.Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Set on the base context before startService, so it is already in place when the service
        // starts.
        Shadow.<ShadowContextImpl>extract(base).setSystemService("smatek", new SmatekManager(base, firmware));
        AppRun run = new AppRun("U9").startService();

        // Action 8/1 with no inputs must answer code 0 and shut down once.
        assertEquals(0, result(run.cloud().request(json("id", 1, "method", "action", "params",
                json("did", AppRun.DID, "siid", 8, "aiid", 1, "in", new JSONArray())).toString())).getInt("code"));
        assertEquals(1, firmware.shutdowns);
        assertEquals(0, setScreenSleep(run, true));
        assertTrue(firmware.asleep);
        assertEquals(0, setScreenSleep(run, false));
        assertFalse(firmware.asleep);
        for (Intent intent : shadowOf(run.app).getBroadcastIntents()) {
            assertFalse(intent.toString(), "com.sylanor.action.base".equals(intent.getAction()));
        }
    }

    private static int setScreenSleep(AppRun run, boolean value) throws Exception {
        JSONArray params = new JSONArray().put(json("did", AppRun.DID, "siid", 8, "piid", 1, "value", value));
        String answer = run.cloud().request(json("id", 2, "method", "set_properties", "params", params).toString());
        // Code of the single set result; the test expects 0 for each set.
        return new JSONObject(answer).getJSONArray("result").getJSONObject(0).getInt("code");
    }

    private static JSONObject result(String answer) throws Exception {
        return new JSONObject(answer).getJSONObject("result");
    }
}
