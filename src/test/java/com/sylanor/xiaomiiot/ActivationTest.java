/*
 * Starts MyService and MainActivity on a board set up as activated, after wiping the stored uuid,
 * auth key and MAC so that the app must ask the key server again. The server's empty JSON array
 * must lead to a dialog showing the MAC, the service's notactive flag set and no MIoT
 * registration. Pressing the dialog's positive button must then stop MyService and finish the
 * activity.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The activation check against a key server that knows no key for the board (it is never answered with one).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void keyServerWithoutAKeyForTheMacBlocksTheAppAndItsDialogStopsTheService() throws Exception {
        try (MockWebServer server = VendorServer.start()) {
            server.enqueue(new MockResponse().setBody("[]"));
            AppRun run = new AppRun("U9");
            Preferences.saveMIuuid(""); // a fresh install: no credentials stored
            Preferences.saveMIauthkey("");
            Preferences.saveDevicemac("");
            run.startService().startActivity();

            // takeRequest waits up to five seconds and returns null if no request arrived.
            assertEquals("/client/yjyxiaomikey?state=00:11:22:33:44:55",
                    server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper
            // each round so that work posted there can show the dialog.
            for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(50);
                AppRun.idle();
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(MyService.notactive);
            assertTrue(dialog.isShowing());
            assertEquals("00:11:22:33:44:55", shadowOf(dialog).getMessage().toString());
            assertNull("nothing registers", run.cloud().getMiotInfo());

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle();
            assertEquals(MyService.class.getName(), shadowOf(run.app).getNextStoppedService().getComponent().getClassName());
            assertTrue(run.activity.isFinishing());
        }
    }
}
