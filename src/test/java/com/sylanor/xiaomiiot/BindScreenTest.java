/*
 * Drives the app under Robolectric with native graphics to check device registration, the bind key
 * screen, and account bind and unbind. Each test builds an AppRun for a board type and starts the
 * service and, where needed, the activity. It then talks to the cloud object from run.cloud() and
 * idles the main looper so that posted callbacks land before the asserts run. The helpers read the
 * key back out of the QR bitmap with ZXing, check the bound layout, and query the bind state
 * through HostRuntimeManager. assertExits traps System.exit with a SecurityManager so that paths
 * which end the app can be asserted.
 */
package com.sylanor.xiaomiiot;

import static com.xiaomi.miot.host.runtime.HostRuntimeManager.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xiaomi.miot.host.manager.MiotHostManager;
import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.BindKeyListener;
import com.xiaomi.miot.typedef.listener.CheckBindListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

/**
 * Registration behind the activation check, the bind key screen, account bind and unbind, through the app and the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindScreenTest {

    @Test
    public void registrationHandsTheCloudTheDeviceInfoAndJoinsTheServiceHandlers() throws Exception {
        AppRun run = new AppRun("U9").startService();

        // getMiotInfo holds the JSON the device sent at registration. The MAC is expected without
        // colons, so the interface's 00:11:22:33:44:55 becomes 001122334455.
        JSONObject info = new JSONObject(run.cloud().getMiotInfo());
        assertEquals("_internal.info", info.getString("method"));
        JSONObject params = info.getJSONObject("params");
        assertEquals("001122334455", params.getString("mac"));
        assertEquals("yjy.wifispeaker.u9", params.getString("model"));
        assertEquals("1.0.0_0001", params.getString("fw_ver"));
        assertEquals("192.168.1.23", params.getJSONObject("netif").getString("localIp"));

        // piid 1 of each service siid 1..8: MyService joins no handler to Microphone (4) and Clock (6)
        JSONArray props = new JSONArray();
        // All eight ids go in one get_properties request. The answer keeps request order, so
        // result index siid - 1 belongs to that siid.
        for (int siid = 1; siid <= 8; siid++) props.put(json("did", AppRun.DID, "siid", siid, "piid", 1));
        JSONArray result = new JSONObject(run.cloud().request(
                json("id", 1, "method", "get_properties", "params", props).toString())).getJSONArray("result");
        for (int siid = 1; siid <= 8; siid++) {
            // A code of 0 means a handler answered. Services 4 and 6 must give the not-found code
            // instead.
            int code = siid == 4 || siid == 6 ? MiotError.IOT_RESOURCE_NOT_EXIST.getCode() : 0;
            assertEquals("siid " + siid, code, result.getJSONObject(siid - 1).getInt("code"));
        }
    }

    @Test
    public void withAnUnreadableMacTheInfoCarriesTheStoredOne() throws Exception {
        AppRun run = new AppRun("U9");
        // The stored MAC differs from the interface's usual one in its last byte, so an expected
        // 001122334466 can only come from the preferences.
        Preferences.saveDevicemac("00:11:22:33:44:66");
        wlan0Mac("02:00:00:00:00:00"); // what Android answers when the MAC is hidden
        // The interface address is put back in finally, so later tests see the usual MAC even if
        // the start fails.
        try {
            run.startService();
        } finally {
            wlan0Mac("00:11:22:33:44:55");
        }
        assertEquals("001122334466", new JSONObject(run.cloud().getMiotInfo()).getJSONObject("params").getString("mac"));
    }

    @Test
    public void screenShowsTheQrOfTheIssuedKeyAndRefreshGetsANewOne() throws Exception {
        AppRun run = new AppRun("U9").startService().startActivity();
        MainActivity screen = run.activity;
        // The key is decoded from the bitmap on screen, so the test checks what would actually be
        // scanned.
        String key = qrKey(screen);
        assertEquals(String.format(screen.getString(R.string.keytime), "10"), screen.tips_textView.getText().toString());
        assertEquals(View.VISIBLE, screen.tips_textView.getVisibility());

        // The click asks for a new key. idle runs the looper so that the listener's result reaches
        // the views before the QR code is read again.
        screen.button.performClick();
        AppRun.idle();
        String newKey = qrKey(screen);
        assertNotEquals(key, newKey);
        // Issuing a new key must make the old one unusable, while the key now in the QR code
        // binds.
        assertFalse("the old key is spent", run.cloud().bindAccount(key));
        assertTrue("the QR holds the current key", run.cloud().bindAccount(newKey));
    }

    @Test
    public void failedKeyRequestShowsItsMessageAndAlreadyBoundShowsTheBoundLayout() throws Exception {
        AppRun run = new AppRun("U9").startService().startActivity();
        // With the host stopped, the next key request fails with DEVICE_OFFLINE, and its message
        // must show in tips_textView.
        MiotHostManager.getInstance().stop();
        run.activity.button.performClick();
        AppRun.idle();
        assertEquals(MiotError.DEVICE_OFFLINE.getMessage(), run.activity.tips_textView.getText().toString());
        assertEquals(View.VISIBLE, run.activity.tips_textView.getVisibility());

        MiotHostManager.getInstance().start(run.service.getDevice()); // back online: the screen gets a key again
        AppRun.idle();
        assertTrue(run.cloud().bindAccount(qrKey(run.activity)));
        MainActivity reopened = run.startActivity().activity; // asks for a key while bound: -6
        assertBoundLayout(reopened);
    }

    @Test
    public void aHostFailureOnTheKeyRequestReopensTheScreenAsTheAppExits() throws Throwable {
        AppRun run = new AppRun("U9").startService().startActivity();
        // The static MiotHostManager instance is swapped by reflection for one whose getBindKey
        // throws, so the click takes the exception path.
        Field instance = MiotHostManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object host = instance.get(null);
        instance.set(null, new MiotHostManager() {
            @Override
            public void getBindKey(BindKeyListener listener) throws MiotException {
                throw new MiotException(MiotError.INTERNAL_MIOT_SERVICE_DISCONNECTED, "host service lost");
            }
        });
        // Earlier starts are cleared so that the next started activity read after the exit is the
        // relaunch.
        shadowOf(run.app).clearNextStartedActivities();
        try {
            assertExits(run.activity.button::performClick);
        } finally {
            // Restoring the saved instance in finally keeps later tests from getting the throwing
            // host.
            instance.set(null, host);
        }
        Intent restart = shadowOf(run.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aDestroyedScreenReleasesItsServiceConnection() throws Exception {
        AppRun run = new AppRun("U9").startService();
        // The activity is built here, not through the run, so that its controller is kept for
        // destroy().
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.destroy();
        // The activity's sConnection must be among the unbound connections once onDestroy has run.
        assertTrue(shadowOf(run.app).getUnboundServiceConnections().contains(screen.get().sConnection));
    }

    @Test
    public void theCurrentKeyBindsTheAccountAndTheScreenShowsTheBoundLayout() throws Exception {
        AppRun run = new AppRun("U9").startService().startActivity();
        // Binding with the decoded key is done from the cloud side. idle then delivers the bind
        // event so the screen can switch layout.
        assertTrue(run.cloud().bindAccount(qrKey(run.activity)));
        AppRun.idle();
        assertBoundLayout(run.activity);
    }

    @Test
    public void aWrongOrExpiredKeyBindsNothing() throws Exception {
        AppRun run = new AppRun("U9").startService().startActivity();
        String key = qrKey(run.activity);
        // Dropping the first character and appending 0 keeps the key's length but changes it, so
        // the bind must be refused.
        assertFalse(run.cloud().bindAccount(key.substring(1) + "0"));
        // Moving the main looper's clock on by 601 seconds lets the issued key expire, so even the
        // real key is refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertFalse(run.cloud().bindAccount(key));
        AppRun.idle();
        // After expiry the button must offer a refresh, and the switch stays hidden.
        assertEquals(run.activity.getString(R.string.refreshkey), run.activity.button.getText().toString());
        assertEquals(View.INVISIBLE, run.activity.switch1_btn.getVisibility());
        assertFalse(isBound());
    }

    @Test
    public void unbindResetsTheAccountInTheCloudAndExitsTheAppToRestart() throws Throwable {
        AppRun run = new AppRun("U9").startService().startActivity();
        assertTrue(run.cloud().bindAccount(qrKey(run.activity)));
        AppRun.idle();
        // The unbind click ends in System.exit(0), which assertExits turns into a caught
        // exception.
        assertExits(run.activity.button::performClick);
        assertEquals("正在解绑请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(isBound());
        assertFalse("the host is left before the exit", run.cloud().isOnline());
        assertEquals(run.activity.getString(R.string.refreshkey), run.activity.button.getText().toString());
    }

    /** Runs the action, which ends in the app's System.exit(0); a SecurityManager stops the exit. */
    private static void assertExits(ThrowingRunnable action) throws Throwable {
        SecurityManager old = System.getSecurityManager();
        // Every permission check is allowed so the test keeps running. Only an exit is turned into
        // a SecurityException that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reaching this line means the action returned without trying to exit.
            fail("the app exits");
        } catch (SecurityException e) {
            // Only status 0 passes. Any other status fails on the message.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is put back even when the action fails, so later tests can exit
            // normally.
            System.setSecurityManager(old);
        }
    }

    private static void wlan0Mac(String mac) throws Exception {
        // Runs `ip link set` on the machine that runs the test and requires exit code 0. Its
        // output goes to the test's console.
        assertEquals(0, new ProcessBuilder("ip", "link", "set", "wlan0", "address", mac).inheritIO().start().waitFor());
    }

    /** The key in the QR code the screen shows. */
    static String qrKey(MainActivity screen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The ARGB pixels are copied row by row, with width as the stride, into ZXing's luminance
        // source.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // HybridBinarizer turns the pixels into black and white. decode throws if no QR code is
        // found, which fails the calling test.
        return new QRCodeReader().decode(image).getText();
    }

    /**
     * In the bound layout the button reads unbind, both switches show, and the QR code and tips
     * are INVISIBLE, so they keep their space in the layout.
     */
    private static void assertBoundLayout(MainActivity screen) {
        assertEquals(screen.getString(R.string.unbind), screen.button.getText().toString());
        assertEquals(View.VISIBLE, screen.switch1_btn.getVisibility());
        assertEquals(View.VISIBLE, screen.switch2_btn.getVisibility());
        assertEquals(View.INVISIBLE, screen.imageView.getVisibility());
        assertEquals(View.INVISIBLE, screen.tips_textView.getVisibility());
    }

    private static boolean isBound() throws Exception {
        // The one-element array lets the anonymous listener hand its result back to this method.
        boolean[] bound = new boolean[1];
        HostRuntimeManager.getInstance().checkBind(new CheckBindListener() {
            @Override
            public void onSucceed(boolean isBind) {
                bound[0] = isBind;
            }

            @Override
            public void onFailed(MiotError error) {
                fail(error.toString());
            }
        });
        // The value is read straight after checkBind returns, so a listener that has not run yet
        // leaves false.
        return bound[0];
    }
}
