/*
 * Checks get_properties and set_properties end to end. JSON requests go through run.cloud(), the
 * app's handlers answer, and the effects land in Robolectric's AudioManager, the player mock, the
 * broadcasts, the started activities and the reports the cloud received. Each test stores its run
 * in a field that the get, read, set, reported, sent, install and audio helpers all use. set idles
 * the main looper after each request so that posted work and reports are in place before the
 * asserts. Volumes are converted between percent and stream steps with truncation, as the worked
 * numbers in the tests show.
 */
package com.sylanor.xiaomiiot;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The cloud's get_properties and set_properties, as Mi Home sends them, through MyService's getters and setters.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPropertiesTest {
    /**
     * Each test assigns this first, and every helper reads it, so no helper may be called before
     * it is set.
     */
    private AppRun run;

    @Test
    public void getPropertiesAnswersEveryServiceWithTheGettersValues() throws Exception {
        run = new AppRun("U9");
        audio().setStreamVolume(STREAM_MUSIC, 6, 0); // 6 of 15: 40 %, taken by MyService at its start
        audio().setStreamVolume(STREAM_ALARM, 3, 0); // zone 2 on U9: 3 of 7, 42 %
        // The player mock's values must come back unchanged as 3.1, 3.3 and 7.4 through 7.8.
        when(run.player.getCurrentSate()).thenReturn(2);
        when(run.player.getplayMode()).thenReturn(3);
        when(run.player.getCurrentSatenew()).thenReturn(4);
        when(run.player.getplayModenew()).thenReturn(5);
        when(run.player.getplaylisttypenew()).thenReturn(8);
        when(run.player.getplaylisttype()).thenReturn(9);
        // The volumes are set before the start. The zone 2 figure of 3 of 7 is 42.86 %, and the
        // expected 42 shows that the fraction is truncated.
        run.startService();
        // With the screen off, 8.1 is expected to read true; writing true to 8.1 sends goToSleep.
        shadowOf((PowerManager) run.app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);

        // siid, piid, value; null: nothing gives the value (seek times, the intelligent speaker's texts), code 0
        Object[][] expected = {
                {1, 1, Build.BRAND}, {1, 2, Build.MODEL}, {1, 3, Build.ID}, {1, 4, "1.0.0_0001"}, {1, 5, AppRun.DID},
                {2, 1, 40}, {2, 2, false},
                {3, 1, 2}, {3, 2, null}, {3, 3, 3},
                {5, 1, null}, {5, 2, null},
                // U9 without the kgxuanfu app and without the codec's output node: zone 2 counts as open
                {7, 1, true}, {7, 2, true}, {7, 3, 42}, {7, 4, 4}, {7, 5, 5}, {7, 6, null}, {7, 7, 8}, {7, 8, 9},
                {8, 1, true}, {8, 2, 1}, {8, 3, false}, {8, 4, false}, {8, 5, false}};
        // All ids are sent in one request, and the results keep their order, so index i matches
        // expected[i].
        JSONArray answer = get(expected);
        for (int i = 0; i < expected.length; i++) {
            JSONObject result = answer.getJSONObject(i);
            String at = expected[i][0] + "." + expected[i][1];
            assertEquals(at, AppRun.DID, result.getString("did"));
            assertEquals(at, expected[i][0], result.getInt("siid"));
            assertEquals(at, expected[i][1], result.getInt("piid"));
            assertEquals(at, 0, result.getInt("code"));
            // A null expectation must come back as JSONObject.NULL, meaning the value key is
            // present but null.
            assertEquals(at, expected[i][2] == null ? JSONObject.NULL : expected[i][2], result.get("value"));
        }
    }

    @Test
    public void getPropertiesAnswersNotFoundForUnknownIdsAndServicesWithoutHandlers() throws Exception {
        run = new AppRun("U9").startService();
        // siid 9 and piid 9 of the speaker do not exist; MyService gives the microphone and the clock no handlers
        Object[][] asked = {{9, 1}, {2, 9}, {4, 1}, {6, 1}, {6, 2}, {6, 3}, {6, 4}};
        JSONArray answer = get(asked);
        for (int i = 0; i < asked.length; i++) {
            // -2 is the same not-found code that BindScreenTest takes from
            // MiotError.IOT_RESOURCE_NOT_EXIST. No value may accompany it.
            assertEquals(asked[i][0] + "." + asked[i][1], -2, answer.getJSONObject(i).getInt("code"));
            assertFalse(answer.getJSONObject(i).has("value"));
        }
    }

    @Test
    public void u9WritesSetTheAudioStreamsAndThePlayerAndReport() throws Exception {
        run = new AppRun("U9").startService();
        // Reports sent during start-up are dropped, so the list at the end holds only these
        // writes' reports.
        run.cloud().clearReports();

        assertEquals(0, set(2, 1, 40)); // volume: 40 % of the music stream's 15 steps
        assertEquals(6, audio().getStreamVolume(STREAM_MUSIC));
        assertEquals(40, read(2, 1));
        assertEquals(0, set(2, 2, true)); // mute on U9: both streams to 0, then back to the volume they had
        assertEquals(0, audio().getStreamVolume(STREAM_MUSIC));
        assertEquals(0, audio().getStreamVolume(STREAM_ALARM));
        assertEquals(true, read(2, 2));
        assertEquals(0, set(2, 2, false));
        // Unmuting brings both streams back to the music volume of 6.
        assertEquals(6, audio().getStreamVolume(STREAM_MUSIC));
        assertEquals(6, audio().getStreamVolume(STREAM_ALARM));
        assertEquals(false, read(2, 2));

        assertEquals(0, set(3, 3, 2)); // loop mode
        verify(run.player).setplayMode(2);
        // 50 % of 7 steps is 3.5, which truncates to 3.
        assertEquals(0, set(7, 3, 50)); // zone 2 plays on the alarm stream: 50 % of 7 steps
        assertEquals(3, audio().getStreamVolume(STREAM_ALARM));
        assertEquals(0, set(7, 5, 2));
        verify(run.player).setplayModenew(2);
        // The 3.3 write reaches the player but is not in the list, so it sends no report, while
        // every other write here reports its value.
        assertEquals(List.of("2.1=40", "2.2=true", "2.2=false", "7.3=50", "7.5=2"), reported());
    }

    @Test
    public void otherBoardsMuteByAdjustingTheStreamsAndKeepTheZoneTwoValues() throws Exception {
        // On U6, mute sets the streams' mute flags and leaves their levels alone.
        run = new AppRun("U6").startService();
        run.cloud().clearReports();

        assertEquals(0, set(2, 2, true));
        assertTrue(audio().isStreamMute(STREAM_MUSIC));
        assertTrue(audio().isStreamMute(STREAM_ALARM));
        assertEquals(true, read(2, 2));
        assertEquals(0, set(2, 2, false));
        assertFalse(audio().isStreamMute(STREAM_MUSIC));
        assertFalse(audio().isStreamMute(STREAM_ALARM));

        // The alarm level is noted so that the zone 2 volume write can be shown not to move it.
        int alarm = audio().getStreamVolume(STREAM_ALARM);
        Object[][] zoneTwo = {{3, 30}, {5, 2}, {7, 4}}; // volume, mode, list type: kept, reported, read back
        for (Object[] write : zoneTwo) {
            assertEquals(0, set(7, (int) write[0], write[1]));
            // Each zone 2 value must read back as written, although no stream or player call
            // follows it.
            assertEquals(write[1], read(7, (int) write[0]));
        }
        assertEquals(alarm, audio().getStreamVolume(STREAM_ALARM));
        verify(run.player, never()).setplayModenew(anyInt());
        verify(run.player, never()).setplaylisttypenew(anyInt());
        assertEquals(List.of("2.2=true", "2.2=false", "7.3=30", "7.5=2", "7.7=4"), reported());
    }

    @Test
    public void listTypeWritesOpenTheSourceOrTellThePlayerAndReport() throws Exception {
        run = new AppRun("U9").startService();
        // The speak entries expect a broadcast whose speaktext extra carries the text that
        // follows.
        String bluetooth = "com.sylanor.audiosource.bluetooth", speak = "com.sylanor.voiceassistant.speak speaktext=";
        Object[][] cases = { // piid (8: zone 1, 7: zone 2 on U9), value, bluetooth app installed, broadcasts, app opened
                {8, 6, false, List.of(bluetooth), null},
                {8, 7, false, List.of("android.action.YJY_HOME", "com.sylanor.audiosource.aux"), null},
                {8, 3, false, List.of(), null},
                {8, 6, true, List.of(bluetooth), "com.dfzt.btmusic"},
                {7, 6, false, List.of(bluetooth + "new", speak + "分区2暂不支持切换到蓝牙"), null},
                {7, 7, false, List.of(speak + "分区2暂不支持切换到外部音源"), null},
                {7, 3, false, List.of(), null}};
        for (Object[] c : cases) {
            // Installs are cumulative, so the app stays installed for the later cases. The zone 2
            // cases must still open nothing.
            if ((boolean) c[2]) install("com.dfzt.btmusic");
            run.cloud().clearReports();
            // Reports and broadcasts are cleared for each case, so sent() and reported() reflect
            // this write alone.
            shadowOf(run.app).clearBroadcastIntents();
            assertEquals(0, set(7, (int) c[0], c[1]));
            assertEquals(c[3], sent());
            Intent opened = shadowOf(run.app).getNextStartedActivity();
            // The package of the started intent names the opened app, or null when nothing was
            // started.
            assertEquals(c[4], opened == null ? null : opened.getPackage());
            // The write must be reported even when nothing else happens, as with the value 3
            // cases.
            assertTrue(reported().contains("7." + c[0] + "=" + c[1]));
        }
        // Value 3 goes to the player instead of a broadcast, once for zone 1 and once for zone 2.
        verify(run.player).setplaylisttype(3);
        verify(run.player).setplaylisttypenew(3);
    }

    @Test
    public void remoteControlWritesSendTheBaseBroadcastsAndReport() throws Exception {
        run = new AppRun("U9").startService(); // no Smatek service, no switches
        Object[][] cases = { // piid, value, the broadcast sent
                {1, true, base("goToSleep")}, {1, false, base("wakeUp")},
                {2, 1, base("DPAD_UP")}, {2, 2, base("DPAD_DOWN")}, {2, 3, base("DPAD_LEFT")},
                {2, 4, base("DPAD_RIGHT")}, {2, 5, base("DPAD_CENTER")}, {2, 6, "com.sylanor.MIIOT.excuteScene value=6"},
                {3, true, MyService.LocalswitchChange + " from=MIIOT"}, {4, true, MyService.LocalswitchChange + " from=MIIOT"}};
        for (Object[] c : cases) {
            run.cloud().clearReports();
            shadowOf(run.app).clearBroadcastIntents();
            assertEquals(0, set(8, (int) c[0], c[1]));
            // Each write must send exactly one broadcast, rendered in sent()'s format.
            assertEquals(List.of(c[2]), sent());
            // Only the first reported property is checked against the write.
            assertEquals("8." + c[0] + "=" + c[1], reported().get(0));
        }
        // The last 8.2 write in the table was 6, and that value must read back.
        assertEquals(6, read(8, 2));
        // The static switch flags are set by the 8.3 and 8.4 writes.
        assertTrue(MyService.switchone);
        assertTrue(MyService.switchtwo);
    }

    @Test
    public void writesToReadOnlyOrUnhandledPropertiesAreRefusedAndChangeNothing() throws Exception {
        run = new AppRun("U9").startService();
        run.cloud().clearReports();
        shadowOf(run.app).clearBroadcastIntents();
        Object[][] refused = { // siid, piid, value, code
                {1, 1, "x", -4}, {7, 1, false, -4}, {8, 5, true, -4}, // read only
                {9, 1, 1, -2}, {2, 9, 1, -2}, {4, 1, true, -2}, {6, 1, true, -2}}; // no such property, no handler
        for (Object[] c : refused) {
            assertEquals(c[0] + "." + c[1], c[3], set((int) c[0], (int) c[1], c[2]));
        }
        // Read-backs show the refused writes left the values unchanged. Nothing was reported,
        // broadcast or called on the player.
        assertEquals(Build.BRAND, read(1, 1));
        assertEquals(true, read(7, 1));
        assertEquals(List.of(), reported());
        assertEquals(List.of(), sent());
        verifyNoInteractions(run.player);
    }

    // ---- the cloud's requests and what landed

    private JSONArray get(Object[][] ids) throws Exception {
        JSONArray params = new JSONArray();
        for (Object[] id : ids) params.put(HostRuntimeManager.json("did", AppRun.DID, "siid", id[0], "piid", id[1]));
        JSONObject answer = new JSONObject(run.cloud().request(
                HostRuntimeManager.json("id", 1, "method", "get_properties", "params", params).toString()));
        // The answer must echo request id 1.
        assertEquals(1, answer.getInt("id"));
        return answer.getJSONArray("result");
    }

    private Object read(int siid, int piid) throws Exception {
        // Asks for one property and returns its value, which may be JSONObject.NULL.
        return get(new Object[][] {{siid, piid}}).getJSONObject(0).get("value");
    }

    /** The code the cloud got for a set_properties of one property; the main looper runs after it. */
    private int set(int siid, int piid, Object value) throws Exception {
        // Id 2 lets the answer check tell set answers apart from get answers.
        JSONObject param = HostRuntimeManager.json("did", AppRun.DID, "siid", siid, "piid", piid, "value", value);
        JSONObject answer = new JSONObject(run.cloud().request(HostRuntimeManager.json(
                "id", 2, "method", "set_properties", "params", new JSONArray().put(param)).toString()));
        // Idling here runs posted work, such as broadcasts and reports, before the caller checks
        // them.
        AppRun.idle();
        assertEquals(2, answer.getInt("id"));
        return answer.getJSONArray("result").getJSONObject(0).getInt("code");
    }

    /** "siid.piid=value" of every property the cloud received in reports. */
    private List<String> reported() throws Exception {
        List<String> all = new ArrayList<>();
        for (JSONObject report : run.cloud().getReports()) {
            // One report may carry several properties, and all of them are flattened into one list
            // in arrival order.
            JSONArray params = report.getJSONArray("params");
            for (int i = 0; i < params.length(); i++) {
                JSONObject p = params.getJSONObject(i);
                all.add(p.getInt("siid") + "." + p.getInt("piid") + "=" + p.get("value"));
            }
        }
        return all;
    }

    /** Each broadcast sent: "action[@package] key=value...". */
    private List<String> sent() {
        List<String> all = new ArrayList<>();
        for (Intent intent : shadowOf(run.app).getBroadcastIntents()) {
            StringBuilder s = new StringBuilder(intent.getAction());
            if (intent.getPackage() != null) s.append('@').append(intent.getPackage());
            if (intent.getExtras() != null) {
                // Keys are sorted through a TreeSet, so the strings compare equal whatever order
                // the Bundle returns.
                for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                    s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
                }
            }
            all.add(s.toString());
        }
        return all;
    }

    /** MyService's broadcast to the board's base service with a key. */
    private static String base(String key) {
        // The extra key and the package match what the base service broadcast carries, as
        // CloudActionsTest checks field by field.
        return "com.sylanor.action.base@com.yijiayin.yjyservice com.sylanor.action.base_extra=" + key;
    }

    /** Installs an app with a launcher activity. */
    private void install(String pkg) {
        // The activity is given a MAIN/LAUNCHER filter, so a launch intent for the package can be
        // resolved.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(run.app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(run.app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private AudioManager audio() {
        // Robolectric's AudioManager, whose stream volumes and mute flags the tests set and read.
        return (AudioManager) run.app.getSystemService(Context.AUDIO_SERVICE);
    }
}
