/*
 * Robolectric tests that build SmatekManager over a SmatekService object whose fields record what
 * each call did. The first test checks that device details are read from this machine: Build
 * fields, /proc/meminfo, /proc/version, eth0's address file and shadowed StatFs figures. The
 * second checks that each control call lands in the service's recorded state and that each query
 * returns the service's answer. The third checks that listener events arrive only while the
 * listener is registered. The manager and the service are instance fields, so JUnit gives each
 * test method a fresh pair.
 */
package android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SmatekService;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Supplier;

/** SmatekManager as the firmware builds it, over the firmware stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmatekManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SmatekService firmware = new SmatekService("/storage/emulated/0", "/storage/sdcard1", "/storage/usb0");
    private final SmatekManager smatek = new SmatekManager(context, firmware);

    @Test
    public void deviceInfoComesFromThisMachine() throws Exception {
        // The arguments are the total, free and available block counts. The expectations below use
        // the total (1,000,000) for internal storage, and the available count (250,000) rather
        // than the free one (300,000) for free storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 300_000, 250_000);
        assertEquals("a64_smatek_v1.0", smatek.getAPIVersion());
        assertEquals(Build.MODEL, smatek.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, smatek.getAndroidOSVersion());
        assertEquals(Build.DISPLAY, smatek.getBuilderNumberDisplay());
        // Reads the host's MemTotal line and keeps only its digits. For example, "MemTotal:
        // 16314464 kB" gives 16314464, and 16314464 / 1048576 is about 15.6, which rounds up to
        // "16GB"; the test therefore needs a host with /proc.
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", "");
        assertEquals((int) Math.ceil(Long.parseLong(memTotal) / 1048576.0) + "GB", smatek.getRunningMemory());
        assertEquals(Formatter.formatFileSize(context, 1_000_000L * ShadowStatFs.BLOCK_SIZE),
                smatek.getInternalStorageMemory());
        assertEquals(Formatter.formatFileSize(context, 250_000L * ShadowStatFs.BLOCK_SIZE),
                smatek.getInternalFreeStorageMemory());

        // Formatted as "release (compiler)\nuser@host #n\ndate" for a line with a build date, else "Unavailable".
        String line = Files.readAllLines(Paths.get("/proc/version")).get(0);
        String kernel = smatek.getKernelVersion();
        // A line counts as dated when it has a " #<digits> " build number followed later by a
        // weekday name.
        boolean dated = line.matches(".* #\\d+ .*(Sun|Mon|Tue|Wed|Thu|Fri|Sat) .*");
        // For a dated line, the result must begin with the line's third space-separated word plus
        // " (", for example "5.15.0 (" for "Linux version 5.15.0 (...)", and the line must end
        // with the result's third line.
        assertTrue(kernel, dated ? kernel.startsWith(line.split(" ")[2] + " (")
                && line.endsWith(kernel.split("\n")[2]) : kernel.equals("Unavailable"));

        File eth0 = new File("/sys/class/net/eth0/address");
        // The expected MAC is the trimmed, upper-cased text of eth0's address file, or null on a
        // machine without that file.
        assertEquals(eth0.exists() ? new String(Files.readAllBytes(eth0.toPath())).trim().toUpperCase() : null,
                smatek.getEthMacAddress());
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, smatek.getScreenWidth(context));
        assertEquals(display.heightPixels, smatek.getScreenHeight(context));
    }

    @Test
    public void systemControlReachesTheServiceAndItsAnswersComeBack() throws Exception {
        // Each row is an action, a reader of the resulting state and the expected value, and
        // multi-field results are packed into one value, for example 2024*10000 + 5*100 + 17 =
        // 20240517. The rows run in order against one service, so later rows see the state left by
        // earlier ones; the ethernet rows expect the enable, link and disable steps in exactly
        // this sequence.
        Object[][] rows = {
                row(() -> smatek.setBrightness(80), () -> firmware.brightness, 80),
                row(() -> smatek.setRotation("270"), () -> firmware.rotation, "270"),
                row(() -> smatek.setSysDate(2024, 5, 17), () -> firmware.year * 10000 + firmware.month * 100
                        + firmware.day, 20240517),
                row(() -> smatek.setSysTime(21, 45), () -> firmware.hour * 100 + firmware.minute, 2145),
                row(() -> smatek.setDateTime24hour(true), () -> firmware.is24hour, true),
                row(() -> smatek.goToSleep(), () -> firmware.asleep, true),
                row(() -> smatek.wakeUp(), () -> firmware.asleep, false),
                row(() -> smatek.setLcdBlackLight(false), () -> firmware.backlight, false),
                row(() -> smatek.shutdown(), () -> firmware.shutdowns, 1),
                row(() -> smatek.reboot(), () -> firmware.reboots, 1),
                row(() -> smatek.eraseAllData(), () -> firmware.erases, 1),
                row(() -> smatek.setStaticIpConfiguration("10.0.0.5", "255.255.255.0", "10.0.0.1", "1.1.1.1",
                        "8.8.8.8"), () -> firmware.staticIp, "10.0.0.5/255.255.255.0 via 10.0.0.1 dns 1.1.1.1,8.8.8.8"),
                row(() -> smatek.isBootConfigureIntranetIP(true), () -> firmware.bootIntranetDhcp, true),
                row(() -> smatek.configureIntranetIP("10.0.0.7", "255.0.0.0"), () -> firmware.intranetIp,
                        "10.0.0.7/255.0.0.0"),
                row(() -> smatek.addRoute("10.0.0.254"), () -> firmware.route, "10.0.0.254"),
                row(() -> smatek.regularBoot(1, 2, 3, 4, 5), () -> Arrays.toString(firmware.boot),
                        "[1, 2, 3, 4, 5]"),
                row(() -> smatek.setFilterPermissionPackageName("com.example.kiosk"),
                        () -> firmware.filteredPackage, "com.example.kiosk"),
                row(() -> smatek.screenshots("/sdcard/s.png", "image/png"), () -> firmware.screenshot,
                        "/sdcard/s.png image/png"),
                row(() -> smatek.writeToNode("/sys/class/leds/red/brightness", "255"),
                        () -> smatek.getDataFromNode("/sys/class/leds/red/brightness"), "255"),
                row(() -> assertTrue(smatek.setEthernetEnabled(true)), () -> smatek.getEthernetIfaceState() + " "
                        + smatek.getEthernetConnectState(), "1 0"),
                row(() -> firmware.setEthernetLink(1), () -> smatek.getEthernetConnectState() + " "
                        + smatek.getEthernetLinkStatus() + " " + smatek.getEthIPAddress(), "2 1 10.0.0.7"),
                row(() -> smatek.setEthernetEnabled(false), () -> smatek.getEthernetIfaceState() + " "
                        + smatek.getEthernetConnectState(), "0 0"),
                row(() -> { }, () -> smatek.getPrimaryStoragePath() + " " + smatek.getSdcardPath() + " "
                        + smatek.getUSBPath(), "/storage/emulated/0 /storage/sdcard1 /storage/usb0"),
        };
        for (Object[] row : rows) {
            ((Call) row[0]).run();
            // assertEquals(Object, Object) compares with equals, so the boxed type matters: an int
            // row needs an Integer result, not a Long.
            assertEquals(row[2], ((Supplier<?>) row[1]).get());
        }
    }

    @Test
    public void keyAndLinkEventsReachTheListenerUntilItIsRemoved() throws Exception {
        ISmatekListener listener = mock(ISmatekListener.class);
        smatek.addSmatekListener(listener);
        firmware.sendKeyEvent(24, 1);
        firmware.setEthernetLink(1);
        // verify without a count demands exactly one call with exactly these arguments.
        verify(listener).onKeyEvent(24, 1);
        verify(listener).ethernetLinkState(1);

        smatek.removeSmatekListener(listener);
        // After removal the service holds no callback, so the later key event has no receiver.
        assertNull(firmware.getCallback());
        firmware.sendKeyEvent(25, 0);
        // Fails if the 25/0 key event, or anything else after the two verified calls, reached the
        // mock.
        verifyNoMoreInteractions(listener);
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so row actions can call methods that
     * declare them.
     */
    private interface Call {
        void run() throws Exception;
    }

    private static Object[] row(Call call, Supplier<?> state, Object expected) {
        return new Object[] {call, state, expected};
    }
}
