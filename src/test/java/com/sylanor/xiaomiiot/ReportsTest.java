/*
 * Drives a running MyService with broadcasts, audio and ringer changes, a system setting change
 * and connectivity changes, and reads what it sends to the cloud through AppRun's cloud object.
 * That object's reports are cleared before each event. Each report must be a properties_changed
 * call for AppRun.DID, and reported turns them into ordered "siid/piid=value" strings, so a table
 * row can list what one event must produce; an empty list means nothing may be reported. The cloud
 * object also takes requests as the cloud would send them, which is how the tests set the volume
 * and read properties.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * State reports to the cloud from the broadcasts, settings and screen events of the board, and the
 * connectivity change.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Action and extra of the platform's volume change broadcast; the tests send it themselves
     * after changing a stream through AudioManager.
     */
    private static final String VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String STREAM = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * A table row: a step that runs before the reports are cleared, so reports the step causes on
     * its own don't count, then the broadcast, then the reports it must cause.
     */
    private static Object[] row(Runnable before, Intent event, String... reported) {
        return new Object[] {before, event, reported};
    }

    /**
     * Row with nothing to do before the broadcast.
     */
    private static Object[] row(Intent event, String... reported) {
        return row(() -> { }, event, reported);
    }

    @Test
    public void eachReceiverActionReportsItsProperty() throws Exception {
        AppRun run = new AppRun("U9").startService();
        AudioManager audio = (AudioManager) run.app.getSystemService(Context.AUDIO_SERVICE);
        // Player stubs used by events that carry no value of their own. Modechanged reports
        // getplayMode's 2 as 3/3=2, and musiclistchangednew without listType reports
        // getplaylisttypenew's 2 as 7/7=2.
        when(run.player.getplayMode()).thenReturn(2);
        when(run.player.getplayModenew()).thenReturn(1);
        when(run.player.getplaylisttype()).thenReturn(3);
        when(run.player.getplaylisttypenew()).thenReturn(2);
        String p = "com.sylanor.musicplayer.";
        // Rows run in order on one service and share its state. The U8 type saved in one row stays
        // for the rows after it, and the 2/1=40 row reads the volume the cloud set in the row
        // before. setwakeup with false must report 4/1 as true, and a scene trigger that repeats
        // value 7 must report 0 before 7.
        Object[][] table = { // what happens first, the event, and the reports as "siid/piid=value" in order
                row(new Intent(p + "start"), "3/1=1"),
                row(new Intent(p + "pause"), "3/1=2"),
                row(new Intent(p + "stop"), "3/1=0"),
                row(new Intent(p + "Modechanged"), "3/3=2"),
                row(new Intent(p + "musiclistchanged").putExtra("listType", 5), "7/8=5"),
                row(new Intent(p + "musiclistchanged"), "7/8=3"),
                row(new Intent(p + "startnew"), "7/4=1"),
                row(new Intent(p + "pausenew"), "7/4=2"),
                row(new Intent(p + "stopnew"), "7/4=0"),
                row(new Intent(p + "changenew"), "7/4=1"),
                row(new Intent(p + "Modechangednew"), "7/5=1"),
                row(new Intent(p + "musiclistchangednew").putExtra("listType", 4), "7/7=4"),
                row(new Intent(p + "musiclistchangednew"), "7/7=2"),
                row(new Intent("com.sylanor.openzone2"), "7/2=true"),
                row(new Intent("com.sylanor.closezone2"), "7/2=false"),
                row(new Intent("com.sylanor.openzone2.sync"), "7/2=true"),
                row(new Intent("com.sylanor.closezone2.sync"), "7/2=false"),
                row(new Intent("com.sylanor.audiosource.bluetooth"), "7/8=6"),
                row(new Intent("com.sylanor.audiosource.aux"), "7/8=7"),
                row(new Intent("com.sylanor.audiosource.local"), "7/8=3"),
                row(new Intent("com.sylanor.audiosource.bluetoothnew"), "7/7=6"),
                row(new Intent("com.sylanor.audiosource.auxnew"), "7/7=7"),
                row(new Intent("com.sylanor.audiosource.localnew"), "7/7=2"),
                row(() -> audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0),
                        new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_MUSIC), "2/1=60"),
                row(() -> audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0),
                        new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_ALARM), "7/3=71"),
                row(() -> audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0),
                        new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_NOTIFICATION), "7/3=28"),
                row(() -> Preferences.saveDeviceType("U8"),
                        new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_ALARM)),
                row(() -> setVolumeFromTheCloud(run, 40), // the volume the cloud just set is not reported back
                        new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_MUSIC)),
                row(new Intent(VOLUME_CHANGED).putExtra(STREAM, AudioManager.STREAM_MUSIC), "2/1=40"),
                row(() -> audio.setRingerMode(AudioManager.RINGER_MODE_SILENT),
                        new Intent("android.media.RINGER_MODE_CHANGED"), "2/2=true"),
                row(() -> audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE),
                        new Intent("android.media.RINGER_MODE_CHANGED"), "2/2=true"),
                row(() -> audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL),
                        new Intent("android.media.RINGER_MODE_CHANGED"), "2/2=false"),
                row(new Intent("com.sylanor.voiceAssistant.setwakeup").putExtra("setwakeup", false), "4/1=true"),
                row(new Intent("com.sylanor.MIIOT.excuteScene.triger").putExtra("value", 7), "8/2=7"),
                row(new Intent("com.sylanor.MIIOT.excuteScene.triger").putExtra("value", 7), "8/2=0", "8/2=7"),
        };
        // The step runs before clearReports, and AppRun.idle runs after the broadcast, so only
        // reports caused by handling the broadcast are compared.
        for (Object[] r : table) {
            ((Runnable) r[0]).run();
            run.cloud().clearReports();
            Intent event = (Intent) r[1];
            run.app.sendBroadcast(event);
            AppRun.idle();
            // The event's toString is the failure message, so a failing row names its action and
            // extras.
            assertEquals(event.toString(), Arrays.asList((String[]) r[2]), reported(run));
        }
    }

    @Test
    public void screenOnAndOffReportScreenSleep() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // Screen off must report screen sleep 8/1 as true, and screen on as false.
        Object[][] table = {{Intent.ACTION_SCREEN_OFF, "8/1=true"}, {Intent.ACTION_SCREEN_ON, "8/1=false"}};
        for (Object[] r : table) {
            run.cloud().clearReports();
            run.app.sendBroadcast(new Intent((String) r[0]));
            AppRun.idle();
            assertEquals(Arrays.asList(r[1]), reported(run));
        }
    }

    @Test
    public void settingsChangeReportsMute() throws Exception {
        AppRun run = new AppRun("U9").startService();
        AudioManager audio = (AudioManager) run.app.getSystemService(Context.AUDIO_SERVICE);
        // The expected rows say a U9 board counts music volume 0 or 1 as mute and a U8 only 0,
        // while a silent or vibrate ringer is mute on either board at any volume.
        Object[][] table = { // board type, music volume, ringer mode, mute reported
                {"U9", 0, AudioManager.RINGER_MODE_NORMAL, "2/2=true"},
                {"U9", 1, AudioManager.RINGER_MODE_NORMAL, "2/2=true"},
                {"U9", 2, AudioManager.RINGER_MODE_NORMAL, "2/2=false"},
                {"U9", 2, AudioManager.RINGER_MODE_SILENT, "2/2=true"},
                {"U8", 1, AudioManager.RINGER_MODE_NORMAL, "2/2=false"},
                {"U8", 0, AudioManager.RINGER_MODE_NORMAL, "2/2=true"},
                {"U8", 5, AudioManager.RINGER_MODE_VIBRATE, "2/2=true"},
        };
        int change = 0;
        for (Object[] r : table) {
            Preferences.saveDeviceType((String) r[0]);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) r[1], 0);
            audio.setRingerMode((int) r[2]);
            run.cloud().clearReports();
            // Mute must follow the type, volume and ringer set above, not this setting's value.
            Settings.System.putInt(run.app.getContentResolver(), "volume_music_speaker", ++change); // a new value
            AppRun.idle();
            assertEquals(Arrays.toString(r), Arrays.asList(r[3]), reported(run));
        }
    }

    @Test
    public void networkComingUpRegistersTheDeviceAndAsksForUpdates() throws Exception {
        // Built without starting the service, so the network state and credentials can be set
        // first.
        AppRun run = new AppRun("U9");
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Preferences.saveMIuuid(""); // no credentials and no network when the service starts: nothing registers
        run.startService();
        Preferences.saveMIuuid(AppRun.DID); // the credentials the key server once gave
        try (MockWebServer server = VendorServer.start()) {
            // The one answer the update request will get: an empty list.
            server.enqueue(new MockResponse().setBody("[]"));
            run.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRun.idle();
            // While disconnected, the broadcast must neither register a device nor report
            // anything.
            assertNull(run.service.getDevice());
            assertTrue(run.cloud().getReports().isEmpty());

            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            run.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppRun.idle();
            assertEquals(AppRun.DID, run.service.getDevice().getDeviceId());
            assertTrue(run.cloud().isOnline());
            // Reading property 7/1 through the newly registered device must give true.
            JSONObject answer = new JSONObject(run.cloud().request(new JSONObject().put("id", 1).put("method",
                    "get_properties").put("params", new JSONArray().put(new JSONObject().put("did", AppRun.DID)
                    .put("siid", 7).put("piid", 1))).toString()));
            assertTrue(answer.getJSONArray("result").getJSONObject(0).getBoolean("value"));

            // Coming online also asks the update server; takeRequest waits up to 10 s and returns
            // null if no request arrives.
            RecordedRequest update = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/client/yjyappupdate", update.getRequestUrl().encodedPath());
            assertEquals("com.sylanor.xiaomiiot", update.getRequestUrl().queryParameter("packagename"));

            // A further connected broadcast must not register or ask again: no request within 1 s,
            // and one request in all.
            run.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // registered: nothing more
            AppRun.idle();
            assertNull(server.takeRequest(1, TimeUnit.SECONDS));
            assertEquals(1, server.getRequestCount());
        }
    }

    /**
     * Sends set_properties for music volume 2/1 as the cloud would. Checked JSON exceptions become
     * AssertionError so that this can run inside a row's Runnable.
     */
    private static void setVolumeFromTheCloud(AppRun run, int volume) {
        try {
            JSONObject set = new JSONObject().put("did", AppRun.DID).put("siid", 2).put("piid", 1).put("value", volume);
            run.cloud().request(new JSONObject().put("id", 2).put("method", "set_properties")
                    .put("params", new JSONArray().put(set)).toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The properties reported since the last clearReports, as "siid/piid=value", in order, each once. */
    private static List<String> reported(AppRun run) throws Exception {
        // LinkedHashSet keeps first-seen order and drops repeats, so a property reported twice
        // with the same value counts once; the trigger row's 8/2=0 and 8/2=7 are different
        // strings, so both stay.
        Set<String> properties = new LinkedHashSet<>();
        for (JSONObject report : run.cloud().getReports()) {
            // Every report must be a properties_changed call, and each of its entries must be for
            // AppRun.DID.
            assertEquals("properties_changed", report.getString("method"));
            JSONArray params = report.getJSONArray("params");
            for (int i = 0; i < params.length(); i++) {
                JSONObject p = params.getJSONObject(i);
                assertEquals(AppRun.DID, p.getString("did"));
                properties.add(p.getInt("siid") + "/" + p.getInt("piid") + "=" + p.get("value"));
            }
        }
        return new ArrayList<>(properties);
    }
}
