/*
 * Checks that the cloud's action requests reach the right target: the player mock, the voice
 * assistant mock, a broadcast to the board's base service, or an activity start. Each action goes
 * as a JSON request through run.cloud(), and the main looper is idled before the checks. The
 * checks then verify the mocks or read the broadcasts and activity starts that Robolectric
 * recorded. The table-driven tests hold rows of siid, aiid, arguments and expected effect, with
 * the expected player call packed as a PlayerCall so it can be replayed on verify(...). The last
 * two tests bind a fresh mock and check that later actions go to it rather than to the first one.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sylanor.musicplayer.IMusicplayerInterface;
import com.sylanor.voiceassistant.voiceassistantAidl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

/**
 * The cloud's actions, sent as Mi Home sends them, and the voice assistant's restart.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudActionsTest {

    interface PlayerCall {
        /**
         * Declared to throw Exception so that method references and lambdas on the player
         * interface fit whatever its methods declare.
         */
        void on(IMusicplayerInterface player) throws Exception;
    }

    /** siid, aiid, "in" arguments, and the player call the action gives. */
    private static Object[] row(int siid, int aiid, Object[] in, PlayerCall call) {
        // The order siid, aiid, in, call is what the loops rely on when they cast each row by
        // index.
        return new Object[] {siid, aiid, in, call};
    }

    /**
     * An empty argument list, which action sends as an empty "in" array.
     */
    private static final Object[] NONE = {};

    @Test
    public void playerActionsReachThePlayer() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // The seek row shows the unit change: 90 in the "in" array must arrive as
        // setSeekTo(90000), so seconds are multiplied by 1000. Service 5's aiids 2 and 5 both end
        // in play().
        Object[][] table = {
                row(3, 2, NONE, IMusicplayerInterface::play),
                row(3, 3, NONE, IMusicplayerInterface::pause),
                row(3, 4, NONE, IMusicplayerInterface::stop),
                row(3, 6, NONE, IMusicplayerInterface::next),
                row(3, 5, NONE, IMusicplayerInterface::previous),
                row(3, 1, new Object[] {90}, p -> p.setSeekTo(90000)),
                row(5, 2, NONE, IMusicplayerInterface::play),     // play radio
                row(5, 5, NONE, IMusicplayerInterface::play),     // play music
        };
        for (Object[] r : table) {
            // Clearing earlier calls makes verifyNoMoreInteractions look only at this row's
            // action.
            clearInvocations(run.player);
            assertEquals(0, action(run, (int) r[0], (int) r[1], (Object[]) r[2]));
            ((PlayerCall) r[3]).on(verify(run.player));
            verifyNoMoreInteractions(run.player);
        }
    }

    @Test
    public void zoneTwoActionsReachThePlayerOnDoubleZoneBoardsOnly() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // These rows mirror the service 3 rows on the player's "new" methods. Here 30 seconds must
        // become 30000.
        Object[][] twins = {
                row(7, 2, NONE, IMusicplayerInterface::playnew),
                row(7, 3, NONE, IMusicplayerInterface::pausenew),
                row(7, 4, NONE, IMusicplayerInterface::stopnew),
                row(7, 6, NONE, IMusicplayerInterface::nextnew),
                row(7, 5, NONE, IMusicplayerInterface::previousnew),
                row(7, 1, new Object[] {30}, p -> p.setSeekTonew(30000)),
        };
        // The board type is changed in the preferences while the service runs. U9 and SFQK8 must
        // forward the action, and U8 must still answer 0 but leave the player untouched.
        for (String type : new String[] {"U9", "SFQK8", "U8"}) {
            Preferences.saveDeviceType(type);
            for (Object[] r : twins) {
                clearInvocations(run.player);
                assertEquals(type, 0, action(run, (int) r[0], (int) r[1], (Object[]) r[2]));
                if (type.equals("U8")) {
                    verifyNoInteractions(run.player);
                } else {
                    ((PlayerCall) r[3]).on(verify(run.player));
                    verifyNoMoreInteractions(run.player);
                }
            }
        }
    }

    @Test
    public void speakerActionsReachTheVoiceAssistantOrSpeak() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // The text must reach UnderstandText unchanged. aiid 1 must start wake-up on the same
        // assistant.
        assertEquals(0, action(run, 5, 4, "打开客厅灯", false));
        verify(run.assistant).UnderstandText("打开客厅灯");
        assertEquals(0, action(run, 5, 1));
        verify(run.assistant).startwakeup();

        assertEquals(0, action(run, 5, 3, "晚饭好了"));
        // Speaking is done by a broadcast rather than a call, so the newest recorded broadcast is
        // read.
        Intent speak = lastBroadcast(run);
        assertEquals("com.sylanor.voiceassistant.speak", speak.getAction());
        assertEquals("晚饭好了", speak.getStringExtra("speaktext"));
    }

    @Test
    public void remoteKeysAndShutdownGoToTheBaseService() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // Each row maps an aiid of service 8 to the string expected in the base_extra extra.
        Object[][] table = {
                {3, "MENU"}, {5, "BACK"}, {6, "VOLUME_UP"}, {7, "VOLUME_DOWN"}, {2, "backToHome"},
                {1, "android.intent.action.ACTION_REQUEST_SHUTDOWN"}, // no smatek service on this board
        };
        for (Object[] r : table) {
            assertEquals(0, action(run, 8, (int) r[0]));
            Intent key = lastBroadcast(run);
            assertEquals("com.sylanor.action.base", key.getAction());
            assertEquals(r[1], key.getStringExtra("com.sylanor.action.base_extra"));
            // The broadcast must name the base service's package explicitly.
            assertEquals("com.yijiayin.yjyservice", key.getPackage());
        }
    }

    @Test
    public void settingsPageOpensTheInstalledSettingsAppElseAndroidSettings() throws Exception {
        AppRun run = new AppRun("U9").startService();
        ShadowPackageManager packages = shadowOf(run.app.getPackageManager());
        Object[][] table = { // apps installed cumulatively, and what the action starts
                {null, "android.settings.SETTINGS"},
                {"com.dfzt.commonsettings", "com.dfzt.commonsettings"},
                {"com.dfzt.dfzt_setting", "com.dfzt.dfzt_setting"},
        };
        // Apps are added cumulatively, so the third row has both packages installed, and the third
        // row's package must be preferred.
        for (Object[] r : table) {
            if (r[0] != null) {
                // Registering a launcher activity lets the package manager resolve a launch intent
                // for the package.
                ComponentName main = new ComponentName((String) r[0], r[0] + ".Main");
                packages.addActivityIfNotPresent(main);
                IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                packages.addIntentFilterForActivity(main, launcher);
            }
            assertEquals(0, action(run, 8, 4));
            Intent started = shadowOf(run.app).getNextStartedActivity();
            if (r[0] == null) {
                assertEquals(r[1], started.getAction());
            } else {
                assertEquals(r[1], started.getComponent().getPackageName());
            }
            // Only the NEW_TASK bit is compared, so other flags may be set as well.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each action must start exactly one activity.
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    @Test
    public void voiceAssistantRestartBindsItAgain() throws Exception {
        AppRun run = new AppRun("U9").startService();
        voiceassistantAidl restarted = mock(voiceassistantAidl.class);
        // Registers restarted as the binder for the assistant's action, so the next bind hands it
        // out.
        run.bindRemote("com.sylanor.voiceassistant", "com.sylanor.voiceassistant.ACTION.voiceassistantAidl",
                restarted, "com.sylanor.voiceassistant.voiceassistantAidl");

        // An equal count of bound connections after the restart means the old connection was
        // released and a new one was made.
        int bound = shadowOf(run.app).getBoundServiceConnections().size();
        run.app.sendBroadcast(new Intent("com.sylanor.voiceassistant.restart"));
        AppRun.idle();

        assertEquals("unbound once, bound again", bound, shadowOf(run.app).getBoundServiceConnections().size());
        assertEquals(0, action(run, 5, 4, "播放新闻", false));
        verify(restarted).UnderstandText("播放新闻");
        // The first assistant mock must see nothing, so the old binding is no longer used.
        verifyNoInteractions(run.assistant);
    }

    @Test
    public void anUnboundPlayerIsBoundAgainOnItsNextUse() throws Exception {
        AppRun run = new AppRun("U9").startService();
        IMusicplayerInterface again = mock(IMusicplayerInterface.class);
        run.bindRemote("com.sylanor.musicplayer", "com.sylanor.musicplayer.ACTION.musicplayerAidl",
                again, "com.sylanor.musicplayer.IMusicplayerInterface");
        // After unbinding, getmusicplayer binds again, and idle delivers the new connection before
        // the action is sent.
        MiApplication.unbindservice();
        MiApplication.getmusicplayer();
        AppRun.idle();
        assertEquals(0, action(run, 3, 2));
        verify(again).play();
    }

    /** Sends the cloud's action request and returns the answer's code. */
    private static int action(AppRun run, int siid, int aiid, Object... in) throws Exception {
        // The varargs become the "in" JSON array, which is [] when none are given.
        JSONObject params = new JSONObject().put("did", AppRun.DID).put("siid", siid).put("aiid", aiid)
                .put("in", new JSONArray(in));
        JSONObject answer = new JSONObject(run.cloud().request(
                new JSONObject().put("id", 3).put("method", "action").put("params", params).toString()));
        AppRun.idle();
        JSONObject result = answer.getJSONObject("result");
        // The answer must echo siid and aiid, so a mixed-up row fails here rather than in a
        // verify.
        assertEquals(siid, result.getInt("siid"));
        assertEquals(aiid, result.getInt("aiid"));
        return result.getInt("code");
    }

    private static Intent lastBroadcast(AppRun run) {
        List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
        // Broadcasts are recorded in the order they were sent, so the last element is the newest.
        return sent.get(sent.size() - 1);
    }
}
