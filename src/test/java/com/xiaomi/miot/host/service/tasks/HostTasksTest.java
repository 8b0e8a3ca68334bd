/*
 * Runs each host task synchronously by calling run() against a HostRuntimeManager reset before
 * every test, and collects what the listener stubs receive in got. The tasks get the binder Stub
 * listeners directly, so their calls are local. The tests cover the success paths for bind key,
 * bind check, session, device properties, local status, refresh info and the log listener. They
 * then cover failures from a runtime with no device, and from a subclass that throws
 * MiotException, whose error must reach onFailed.
 */
package com.xiaomi.miot.host.service.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.sylanor.xiaomiiot.defined.device.SpeakerDevice;
import com.sylanor.xiaomiiot.defined.service.Speaker;
import com.xiaomi.miot.host.lan.impl.MiotLogUtil;
import com.xiaomi.miot.host.manager.MiotDeviceConfig;
import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.IBindKeyListener;
import com.xiaomi.miot.host.service.listener.ICheckBindListener;
import com.xiaomi.miot.host.service.listener.ICompletedListener;
import com.xiaomi.miot.host.service.listener.IMiotLogListener;
import com.xiaomi.miot.host.service.listener.ISessionListener;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.BindKeyListener;
import com.xiaomi.miot.typedef.listener.CheckBindListener;
import com.xiaomi.miot.typedef.listener.CompletedListener;
import com.xiaomi.miot.typedef.listener.SessionListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host tasks run against the runtime and relay what it answers to the remote (binder) listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class HostTasksTest {
    /**
     * Every listener stub in a test appends to this one list, so the indices follow the order of
     * the calls.
     */
    private final List<Object> got = new ArrayList<>();
    private HostRuntimeManager runtime;

    @Before
    public void setUp() {
        // reset runs before getInstance so this test does not start from runtime state that an
        // earlier test changed, such as a bound account.
        HostRuntimeManager.reset();
        runtime = HostRuntimeManager.getInstance();
    }

    @After
    public void tearDown() {
        // MiotLogUtil's listener is static, so clearing it stops the log test's stub from
        // receiving lines in later tests.
        MiotLogUtil.setMiotLogListener(null);
    }

    @Test
    public void bindKeyBindStateAndSessionAreRelayed() {
        runtime.register(new SpeakerDevice(new MiotDeviceConfig().deviceId("dev-1"))); // keys only while online
        new GetBindKeyTask(runtime, bindKeyListener()).run();
        // bindKeyListener adds the key and then the expiry, so index 0 is the key and index 1 is
        // the expiry.
        int expiredTime = (Integer) got.get(1);
        assertTrue(expiredTime > 0);
        // Binding here also leaves the runtime bound for the rest of this test, which the later
        // steps rely on.
        assertTrue("the relayed key is the runtime's current key", runtime.bindAccount((String) got.get(0)));

        got.clear();
        new CheckBindTask(runtime, checkBindListener()).run();
        // Both tasks run before the asserts. checkBind adds one entry and the session adds three
        // (old, new, mode), which fill indices 0 to 3.
        new CreateSessionTask(runtime, "{}", sessionListener()).run();
        // The bind check is true because the earlier bindAccount succeeded.
        assertEquals(true, got.get(0));
        assertNull("no old session", got.get(1));
        assertNotNull(got.get(2));
        assertEquals("bound: cloud access", 1, got.get(3));

        got.clear();
        // Once the account is bound, getBindKey fails with ALREADY_BOUND instead of giving a key.
        new GetBindKeyTask(runtime, bindKeyListener()).run();
        assertEquals(Arrays.asList(MiotError.ALREADY_BOUND), got);
    }

    @Test
    public void devicePropsAndLocalStatusOfTheRegisteredDeviceAreRelayed() throws Exception {
        SpeakerDevice device = new SpeakerDevice(new MiotDeviceConfig().deviceId("dev-1"));
        // Only a property getter is given, and its volume of 42 is the value the props task must
        // relay.
        device.speaker().setHandler(null, new Speaker.PropertyGetter() {
            public int getVolume() { return 42; }
            public boolean getMute() { return false; }
        }, null);
        runtime.register(device);

        // The 42 in the result shows that property "2.1" reads the getter's volume.
        new GetDevicePropsTask(runtime, Arrays.asList("2.1"), completedListener()).run();
        new GetLocalStatusTask(runtime, completedListener()).run();

        // Index 0 is the props reply and index 1 is the local status, because the tasks ran in
        // that order.
        JSONObject volume = new JSONObject((String) got.get(0)).getJSONArray("result").getJSONObject(0);
        assertEquals(0, volume.getInt("code"));
        assertEquals(42, volume.getInt("value"));
        JSONObject status = new JSONObject((String) got.get(1));
        assertEquals("local.status", status.getString("method"));
        assertEquals("dev-1", status.getJSONObject("params").getString("did"));
        assertTrue(status.getJSONObject("params").getBoolean("online"));
    }

    @Test
    public void refreshInfoReachesTheRuntimeAndLogLinesTheRemoteListener() {
        // The refresh task needs no registered device; the runtime records the message in
        // getReports.
        new MiotRefreshInfoTask(runtime, "{\"fw\":\"1.0\"}").run();
        assertEquals("_internal.refresh_info", runtime.getReports().get(0).optString("method"));

        // The task installs this stub as MiotLogUtil's listener, so later log calls reach it;
        // tearDown removes it again.
        new AddMiotLogListenerTask(new IMiotLogListener.Stub() {
            public void log(int level, String tag, String message) { got.addAll(Arrays.asList(level, tag, message)); }
        }).run();
        MiotLogUtil.log(Log.WARN, "tag", "line");
        assertEquals(Arrays.asList(Log.WARN, "tag", "line"), got);
    }

    @Test
    public void synchronousRuntimeFailuresReachOnFailed() {
        // With no device registered, the task's listener gets DEVICE_OFFLINE.
        new GetDevicePropsTask(runtime, Arrays.asList("2.1"), completedListener()).run(); // no device: offline
        assertEquals(Arrays.asList(MiotError.DEVICE_OFFLINE), got);

        got.clear();
        MiotError failure = new MiotError(-99, "runtime failed");
        // The anonymous subclass overrides only the four methods used below, and each throws at
        // once.
        HostRuntimeManager failing = new HostRuntimeManager() {
            public void getBindKey(BindKeyListener l) throws MiotException { throw new MiotException(failure, "x"); }
            public void checkBind(CheckBindListener l) throws MiotException { throw new MiotException(failure, "x"); }
            public void createSession(String c, SessionListener l) throws MiotException { throw new MiotException(failure, "x"); }
            public void getLocalStatus(CompletedListener l) throws MiotException { throw new MiotException(failure, "x"); }
        };
        new GetBindKeyTask(failing, bindKeyListener()).run();
        new CheckBindTask(failing, checkBindListener()).run();
        new CreateSessionTask(failing, "{}", sessionListener()).run();
        new GetLocalStatusTask(failing, completedListener()).run();
        // One entry per task, in run order: each task catches the thrown MiotException and passes
        // on the error it carries.
        assertEquals(Arrays.asList(failure, failure, failure, failure), got);
    }

    /**
     * Each helper returns a Stub that appends its success arguments in parameter order, or the
     * error on failure.
     */
    private IBindKeyListener bindKeyListener() {
        return new IBindKeyListener.Stub() {
            public void onSucceed(String bindKey, int expiredTime) { got.addAll(Arrays.asList(bindKey, expiredTime)); }
            public void onFailed(MiotError error) { got.add(error); }
        };
    }

    private ICheckBindListener checkBindListener() {
        return new ICheckBindListener.Stub() {
            public void onSucceed(boolean isBind) { got.add(isBind); }
            public void onFailed(MiotError error) { got.add(error); }
        };
    }

    private ISessionListener sessionListener() {
        return new ISessionListener.Stub() {
            public void onSucceed(String oldSession, String newSession, int accessMode) {
                got.addAll(Arrays.asList(oldSession, newSession, accessMode));
            }
            public void onFailed(MiotError error) { got.add(error); }
        };
    }

    private ICompletedListener completedListener() {
        return new ICompletedListener.Stub() {
            public void onSucceed(String json) { got.add(json); }
            public void onFailed(MiotError error) { got.add(error); }
        };
    }
}
