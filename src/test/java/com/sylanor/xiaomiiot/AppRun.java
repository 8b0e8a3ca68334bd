package com.sylanor.xiaomiiot;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.sylanor.musicplayer.IMusicplayerInterface;
import com.sylanor.voiceassistant.voiceassistantAidl;
import com.xiaomi.miot.host.runtime.HostRuntimeManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Test helper that plays Android's part: it starts MyService (and, on request, MainActivity bound to it) as the
 * system would, on a board that is already activated (credentials stored, as the key server once gave them).
 * The music player and the voice assistant are other apps: their binders hand out Mockito mocks.
 */
final class AppRun {
    static final String DID = "1000001";

    final MiApplication app = (MiApplication) RuntimeEnvironment.getApplication();
    final IMusicplayerInterface player = mock(IMusicplayerInterface.class);
    final voiceassistantAidl assistant = mock(voiceassistantAidl.class);
    MyService service;
    MainActivity activity;

    /** An activated board of the given type ("" leaves the type the app detected). */
    AppRun(String deviceType) throws Exception {
        MiApplication.poolExecutor.submit(() -> { }).get(); // first-start detection is done
        resetStatics();
        HostRuntimeManager.reset();
        if (!deviceType.isEmpty()) Preferences.saveDeviceType(deviceType);
        DhcpInfo dhcp = new DhcpInfo(); // the board's Wi-Fi lease: 192.168.1.23/24 via 192.168.1.1
        dhcp.ipAddress = 0x1701A8C0;
        dhcp.netmask = 0x00FFFFFF;
        dhcp.gateway = 0x0101A8C0;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        Preferences.saveMIuuid(DID);
        Preferences.saveMIauthkey("0123456789abcdef");
        Preferences.saveDevicemac("001122334455");
        // The descriptors must equal each interface's DESCRIPTOR so that asInterface gets the mock
        // from queryLocalInterface instead of wrapping it in a Proxy.
        bindRemote("com.sylanor.musicplayer", "com.sylanor.musicplayer.ACTION.musicplayerAidl",
                player, "com.sylanor.musicplayer.IMusicplayerInterface");
        bindRemote("com.sylanor.voiceassistant", "com.sylanor.voiceassistant.ACTION.voiceassistantAidl",
                assistant, "com.sylanor.voiceassistant.voiceassistantAidl");
        // Both binders are registered before these calls. idle() then runs whatever they posted to
        // the main looper.
        MiApplication.getmusicplayer();
        MiApplication.getvoiceassistant();
        idle();
    }

    AppRun startService() {
        Intent intent = new Intent(app, MyService.class);
        // Flags 0 and startId 1.
        service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1).get();
        // MyService's binder is registered only here, so startService() must run before
        // startActivity() for MainActivity's bind to receive it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MyService.class), service.onBind(intent));
        idle();
        return this;
    }

    AppRun startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return this;
    }

    HostRuntimeManager cloud() {
        return HostRuntimeManager.getInstance();
    }

    static void idle() {
        // This runs only main-looper tasks; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void bindRemote(String pkg, String action, IInterface remote, String descriptor) {
        Binder binder = new Binder();
        // After this, queryLocalInterface(descriptor) on the binder returns the mock itself.
        binder.attachInterface(remote, descriptor);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(pkg),
                new ComponentName(pkg, pkg + ".Service"), binder);
    }

    /** The app's static state outlives one test's Application in this JVM; a new process would start clean. */
    static void resetStatics() throws Exception {
        MyService.notactive = false;
        MyService.switchone = false;
        MyService.switchtwo = false;
        for (String name : new String[] {"musicservice", "voiceassistant"}) {
            // The fields are private, hence reflection. Because they are static, set() ignores its
            // first argument.
            Field field = MiApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
