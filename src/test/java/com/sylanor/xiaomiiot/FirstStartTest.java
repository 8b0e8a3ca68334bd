/*
 * Checks what MiApplication does on start. The first start picks a device type from the screen
 * size. A later start keeps the saved type and sets the switch flag and the two static switch
 * paths from it. A start also launches three services, the last being MyService, which runs in the
 * foreground with a notification. Detection runs on MiApplication.poolExecutor, so each test waits
 * on that pool before it reads Preferences. The static switch paths are put back after each test
 * because later tests in the same run see them.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * First start (Robolectric has run MiApplication.onCreate; there is no /system/vendor/auth here): the device type
 * from the screen size, the saved type on a later start, the bindings and the foreground start of MyService.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    /**
     * Default switch paths, which onCreate leaves for U5 and U9 in the shown cases; the teardown
     * puts them back.
     */
    private static final String GPIO114 = "/sys/class/gpio/gpio114/value";
    private static final String GPIO115 = "/sys/class/gpio/gpio115/value";

    private final MiApplication app = (MiApplication) RuntimeEnvironment.getApplication();

    @After
    public void restoreSwitchPaths() {
        // kaiguan1 and kaiguan2 are statics, so a path set by an H5 start would otherwise carry
        // into the next test.
        MiApplication.kaiguan1 = GPIO114;
        MiApplication.kaiguan2 = GPIO115;
    }

    @Test
    public void smallScreenWithoutAuthFileIsU6() throws Exception {
        detectionDone();
        assertEquals("U6", Preferences.getDeviceType());
        assertFalse(Preferences.getHasSwitch());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp")
    public void largeScreenWithoutAuthFileIsDfzt() throws Exception {
        detectionDone();
        assertEquals("DFZT", Preferences.getDeviceType());
    }

    @Test
    public void laterStartKeepsTheSavedTypeAndAppliesItsSwitches() throws Exception {
        Object[][] cases = { // saved type, switch flag, switch 1 path, switch 2 path
                {"H5", true, "/sys/class/gpio/gpio102/value", "/sys/class/gpio/gpio103/value"},
                {"U5", true, GPIO114, GPIO115},
                {"U9", false, GPIO114, GPIO115},
        };
        detectionDone();
        for (Object[] c : cases) {
            // Before each case the paths are reset and the switch flag is cleared, so a case's
            // results come only from its own start.
            restoreSwitchPaths();
            Preferences.saveHasSwitch(false);
            Preferences.saveDeviceType((String) c[0]);
            // A second onCreate on the same application stands for a later start. The type is
            // already saved, so it must stay as saved and not be detected again.
            app.onCreate();
            detectionDone();
            assertEquals("no detection on a later start", c[0], Preferences.getDeviceType());
            assertEquals(c[0] + " switch flag", c[1], Preferences.getHasSwitch());
            assertEquals(c[0] + " switch 1", c[2], MiApplication.kaiguan1);
            assertEquals(c[0] + " switch 2", c[3], MiApplication.kaiguan2);
        }
    }

    @Test
    public void startBindsBothAppsAndStartsMyServiceInTheForeground() throws Exception {
        AppRun.resetStatics(); // a start is a new process: the app's statics of earlier tests are gone
        shadowOf(app).clearStartedServices();
        app.onCreate();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Two intents for the other apps, each with its own action and package, come before
        // MyService's own intent, in this order.
        assertEquals(3, started.size());
        assertEquals("com.sylanor.musicplayer.ACTION.musicplayerAidl", started.get(0).getAction());
        assertEquals("com.sylanor.musicplayer", started.get(0).getPackage());
        assertEquals("com.sylanor.voiceassistant.ACTION.voiceassistantAidl", started.get(1).getAction());
        assertEquals("com.sylanor.voiceassistant", started.get(1).getPackage());
        assertEquals(new ComponentName(app, MyService.class), started.get(2).getComponent());

        // The service started through AppRun must have gone into the foreground: the shadow keeps
        // its last foreground notification and id.
        MyService service = new AppRun("").startService().service;
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("my_channel_01_yjy", notification.getChannelId());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.app_name), manager.getNotificationChannel("my_channel_01_yjy").getName());
    }

    /**
     * Blocks until an empty task on the app's pool has run; the tests use this as the point after
     * which the detection queued by onCreate is done, and get rethrows any failure of that empty
     * task.
     */
    private static void detectionDone() throws Exception {
        MiApplication.poolExecutor.submit(() -> { }).get();
    }
}
