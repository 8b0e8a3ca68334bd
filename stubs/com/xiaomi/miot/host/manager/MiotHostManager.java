// Stand-in for the missing part of the MIoT host SDK: the app's entry to the host, backed by HostRuntimeManager.
package com.xiaomi.miot.host.manager;

import android.content.Context;

import com.xiaomi.miot.host.runtime.HostRuntimeManager;
import com.xiaomi.miot.host.service.listener.IBindKeyListener;
import com.xiaomi.miot.host.service.listener.ICheckBindListener;
import com.xiaomi.miot.host.service.tasks.CheckBindTask;
import com.xiaomi.miot.host.service.tasks.GetBindKeyTask;
import com.xiaomi.miot.host.service.tasks.MiotRefreshInfoTask;
import com.xiaomi.miot.typedef.device.operable.DeviceOperable;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.AccessTokenListener;
import com.xiaomi.miot.typedef.listener.BindKeyListener;
import com.xiaomi.miot.typedef.listener.CheckBindListener;
import com.xiaomi.miot.typedef.listener.CompletedListener;
import com.xiaomi.miot.typedef.listener.GetDeviceInfoHandler;
import com.xiaomi.miot.typedef.listener.MiotConnectedListener;
import com.xiaomi.miot.typedef.listener.OnBindListener;

/**
 * Everything runs synchronously on the caller's thread; calls without a result answer "{}".
 */
public class MiotHostManager {
    private static final String SDK_VERSION = "1.0.0";
    private static MiotHostManager instance;

    private GetDeviceInfoHandler deviceInfoHandler;
    private MiotConnectedListener connectedListener;

    public static synchronized MiotHostManager getInstance() {
        if (instance == null) {
            instance = new MiotHostManager();
        }
        return instance;
    }

    private HostRuntimeManager runtime() {
        return HostRuntimeManager.getInstance();
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public void bind(Context context, CompletedListener listener, GetDeviceInfoHandler handler) throws MiotException {
        deviceInfoHandler = handler;
        listener.onSucceed("{}");
    }

    public void unbind(Context context) throws MiotException {
        disconnect();
    }

    public void registerMiotConnectedListener(MiotConnectedListener listener) throws MiotException {
        connectedListener = listener;
    }

    public void registerBindListener(OnBindListener listener, CompletedListener completedListener) throws MiotException {
        runtime().setOnBindListener(listener);
        completedListener.onSucceed("{}");
    }

    /**
     * Puts the device online, hands the runtime the device's info and reports connected.
     */
    public void start(DeviceOperable device) throws MiotException {
        runtime().register(device);
        new MiotRefreshInfoTask(runtime(), deviceInfoHandler.onRequestRouterInfo()).run();
        if (connectedListener != null) {
            connectedListener.onConnected();
        }
    }

    public void stop() throws MiotException {
        disconnect();
    }

    private void disconnect() {
        if (!runtime().isOnline()) return;
        runtime().disconnect();
        if (connectedListener != null) {
            connectedListener.onDisconnected();
        }
    }

    public void getBindKey(BindKeyListener listener) throws MiotException {
        new GetBindKeyTask(runtime(), new IBindKeyListener.Stub() {
            @Override
            public void onSucceed(String bindKey, int expiredTime) {
                listener.onSucceed(bindKey, expiredTime);
            }

            @Override
            public void onFailed(MiotError error) {
                listener.onFailed(error);
            }
        }).run();
    }

    public void checkBind(CheckBindListener listener) throws MiotException {
        new CheckBindTask(runtime(), new ICheckBindListener.Stub() {
            @Override
            public void onSucceed(boolean isBind) {
                listener.onSucceed(isBind);
            }

            @Override
            public void onFailed(MiotError error) {
                listener.onFailed(error);
            }
        }).run();
    }

    public void getAccessToken(AccessTokenListener listener) throws MiotException {
        runtime().getAccessToken(listener);
    }

    /**
     * Unbinds the account; the OnBindListener gets onUnBind.
     */
    public void reset(CompletedListener listener) throws MiotException {
        runtime().unbindAccount();
        listener.onSucceed("{}");
    }

    /**
     * Reports a message (e.g. "properties_changed" with a JSON array of {did, siid, piid, value}).
     */
    public void send(String method, String params, CompletedListener listener) throws MiotException {
        runtime().report(method, params);
        if (listener != null) {
            listener.onSucceed("{}");
        }
    }
}
