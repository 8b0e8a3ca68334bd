/*
 * Checks that pressing either of the bound screen's two switch buttons flips that switch, redraws
 * the button, and sends exactly one properties_changed report for siid 8. Both tests get a bound
 * screen from boundScreen, then press each button twice, first for piid 3 and then for piid 4,
 * expecting on and then off. press clears the fake cloud's reports before each click, so
 * assertShown sees only the report from that click. One test checks the service's static flags,
 * and the other points the GPIO paths at temp files and reads them back.
 */
package com.sylanor.xiaomiiot;

import static com.xiaomi.miot.host.runtime.HostRuntimeManager.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bound screen's two switch buttons: the flags (boards without switches) or the GPIO value files through su
 * (boards with switches), the buttons' backgrounds, and the report siid 8 piid 3/4 to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchesTest {

    @Test
    public void withoutSwitchesEachButtonTogglesItsFlagRedrawsAndReports() throws Exception {
        AppRun run = boundScreen();
        for (int piid : new int[] {3, 4}) {
            // The first press must give on and the second off, so each switch has to start off
            // when the test begins.
            for (boolean on : new boolean[] {true, false}) {
                press(run, piid);
                // piid 3 reads switchone and piid 4 reads switchtwo, the same mapping that
                // button() uses.
                assertEquals(on, piid == 3 ? MyService.switchone : MyService.switchtwo);
                assertShown(run, piid, on);
            }
        }
    }

    @Test
    public void withSwitchesEachButtonWritesItsGpioFileThroughSuAndReportsIt() throws Exception {
        // The GPIO paths are static, so the real ones are saved here and restored in finally;
        // otherwise later tests would keep writing to deleted temp files.
        String[] gpio = {MiApplication.kaiguan1, MiApplication.kaiguan2};
        File[] files = {File.createTempFile("gpio", "value"), File.createTempFile("gpio", "value")};
        try {
            // Each file starts at "0", the same off value the assertions compare against.
            for (File file : files) Files.write(file.toPath(), "0\n".getBytes());
            MiApplication.kaiguan1 = files[0].getPath();
            MiApplication.kaiguan2 = files[1].getPath();
            // The switch flag is saved before boundScreen starts the service and activity.
            Preferences.saveHasSwitch(true);
            AppRun run = boundScreen();
            for (int piid : new int[] {3, 4}) {
                for (boolean on : new boolean[] {true, false}) {
                    press(run, piid);
                    // files[piid - 3] maps piid 3 to the first file and piid 4 to the second; trim
                    // drops the trailing newline, so "1\n" compares equal to "1".
                    assertEquals(on ? "1" : "0", new String(Files.readAllBytes(files[piid - 3].toPath())).trim());
                    assertShown(run, piid, on);
                }
            }
        } finally {
            MiApplication.kaiguan1 = gpio[0];
            MiApplication.kaiguan2 = gpio[1];
            for (File file : files) file.delete();
        }
    }

    /**
     * Uses model "U9" and binds the account with the QR key the activity shows. It then idles so
     * the binding work finishes before the first press.
     */
    private static AppRun boundScreen() throws Exception {
        AppRun run = new AppRun("U9").startService().startActivity();
        assertTrue(run.cloud().bindAccount(BindScreenTest.qrKey(run.activity)));
        AppRun.idle();
        return run;
    }

    private static Button button(AppRun run, int piid) {
        return piid == 3 ? run.activity.switch1_btn : run.activity.switch2_btn;
    }

    private static void press(AppRun run, int piid) {
        // Clearing the reports first leaves only the report caused by this click for assertShown.
        run.cloud().clearReports();
        button(run, piid).performClick();
        // Runs the work the click posted, so the flag, the file, the background and the report are
        // all updated before the asserts.
        AppRun.idle();
    }

    /** The button's background and the one report to the cloud show the switch's new state. */
    private static void assertShown(AppRun run, int piid, boolean on) {
        // Robolectric's shadow gives the resource id the background drawable was created from,
        // which tells the on drawable from the off drawable.
        assertEquals(on ? R.drawable.switch_item_bg : R.drawable.switch_item_bg_close,
                shadowOf(button(run, piid).getBackground()).getCreatedFromResId());
        JSONObject report = json("method", "properties_changed", "params",
                new JSONArray().put(json("did", AppRun.DID, "siid", 8, "piid", piid, "value", on)));
        List<String> reports = new ArrayList<>();
        for (JSONObject got : run.cloud().getReports()) reports.add(got.toString());
        // The reports are compared as strings, so the keys must serialize in the same order, and a
        // one-item list makes any extra report fail.
        assertEquals(Arrays.asList(report.toString()), reports);
    }
}
