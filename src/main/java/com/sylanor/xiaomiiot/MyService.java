package com.sylanor.xiaomiiot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.SmatekManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.xiaomi.miot.host.manager.MiotDeviceConfig;
import com.xiaomi.miot.host.manager.MiotHostManager;
import com.xiaomi.miot.typedef.device.DiscoveryType;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.AccessTokenListener;
import com.xiaomi.miot.typedef.listener.BindKeyListener;
import com.xiaomi.miot.typedef.listener.CheckBindListener;
import com.xiaomi.miot.typedef.listener.CompletedListener;
import com.xiaomi.miot.typedef.listener.GetDeviceInfoHandler;
import com.xiaomi.miot.typedef.listener.MiotConnectedListener;
import com.xiaomi.miot.typedef.listener.OnBindListener;
import com.sylanor.xiaomiiot.defined.device.SpeakerDevice;
import com.sylanor.xiaomiiot.defined.service.Deviceinformation;
import com.sylanor.xiaomiiot.defined.service.Doublezonecontrol;
import com.sylanor.xiaomiiot.defined.service.Intelligentspeaker;
import com.sylanor.xiaomiiot.defined.service.Microphone;
import com.sylanor.xiaomiiot.defined.service.Playcontrol;
import com.sylanor.xiaomiiot.defined.service.Remotecontrol;
import com.sylanor.xiaomiiot.defined.service.Speaker;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clients bind to this service and get the instance through ServiceBinder; a client may then set
 * myseviceListener to hear about SDK connection and account-bind events.
 */
public class MyService extends Service {
    private final static String TAG = "MiService";
    /**
     * Broadcast action for switch changes. It is sent by execRootCmd after any command naming a
     * switch file and by the switch setters when no hardware switch exists; changeSources reads
     * the "from" extra to decide whether to trust the switch1/switch2 extras or re-read both
     * switch files.
     */
    public static final String LocalswitchChange = "com.sylanor.switch.local.change";

    /**
     * Returned from onBind, so every bound client receives the same binder and through it this one
     * service instance.
     */
    private ServiceBinder sBinder = new ServiceBinder();

    /**
     * Every call site checks for null, so events raised before a client sets this listener are
     * dropped rather than queued.
     */
    public OnMyseviceListener myseviceListener = null;
    /**
     * Created while the service instance is constructed, so it posts onto the looper of that
     * thread, which for a service is the main thread.
     */
    Handler mhandler = new Handler();
    /**
     * Last known playlist type for zone one and zone two. The bluetooth and aux source broadcasts
     * set 6 and 7, and the playlist getters return these cached values for 6 and 7 instead of
     * asking the music player.
     */
    int currenttype = 1, currenttypeNew = 1;
    /**
     * Zone-two play mode. It is the reported value on device types other than SFQK8 and U9, and it
     * is updated by setPlaymodetwo and by the Modechangednew broadcast.
     */
    int playmodenew = 0;

    /**
     * Null until init runs. changeSources skips all device-related actions while it is null, but
     * several handlers and the screen receiver use it without a check.
     */
    private SpeakerDevice mDevice;
    /**
     * Set only after the SDK bind callback has run startDevice. The connectivity handler retries
     * startDevice only when this is true, so a network change that arrives before the bind
     * completes starts nothing.
     */
    private boolean isBindMiotService = false;
    /**
     * Set when the SDK reports a connection; clients can read it to tell whether onConnected has
     * fired.
     */
    public boolean isMiBind = false;

    private SettingsContentObserver mSettingsContentObserver;
    /**
     * Also holds the last scene number, because setDirection and the scene trigger broadcast store
     * values above 5 here; the trigger compares against it to detect a repeated scene.
     */
    int currentDirection = 1;//0按钮未操作 12345上下左右
    /**
     * Cached zone-two state. The openzone2/closezone2 broadcasts set it either way, and
     * getDoublezonestate may additionally set it true from the hardware state.
     */
    boolean isopenzone2 = false;
    /**
     * Set by setVolume_zone1 and setVolume_zone2 just before they change a stream volume; the next
     * VOLUME_CHANGED broadcast for that stream clears the flag and returns without reporting, so a
     * value set remotely is not echoed back.
     */
    boolean ismijia1 = false, ismijia2 = false;//区分是音量变化还是米家改变音量
    /**
     * Both are percentages from 0 to 100, not stream indices. onCreate replaces the defaults of 50
     * with the current stream volumes, for example music at 7 of 15 gives 7 * 100 / 15 = 46.
     */
    int zone1volume = 50, zone2volume = 50;
    /**
     * Holds a raw stream index, not a percentage. On U9 muting saves the last non-zero music
     * volume here and unmuting restores it when music sits at 0; being static, it persists across
     * service instances in the same process.
     */
    static int currentvolume = 5;//小机箱0的声音，按mute的标识
    /**
     * True while an update query is in flight; cleared in both HTTP callbacks and when no package
     * name is available.
     */
    boolean isupdateing = false;

    /**
     * Public and static so other classes can read the switch state; on devices without hardware
     * switches these flags are the only record of the state.
     */
    public static boolean switchone = false;//开关1
    public static boolean switchtwo = false;//开关2
    /**
     * Set by getUUID when the key lookup fails or the server returns no rows; a matching notactive
     * broadcast is sent at the same moment.
     */
    public static boolean notactive = false;//标识该设备是否处于未激活状态

    ScreenStatusReceiver screenStatusReceiver;
    /**
     * Obtained in onCreate through getSystemService("smatek"); it is null where that system
     * service does not exist, and shutdown, screen sleep and install each choose a system call
     * when it is present and a broadcast when it is not.
     */
    SmatekManager smatekManager;
    private changeSources changeSourcesReceiver = null;
    /**
     * Each execRootCmd call starts a fresh su process, so this directory is replayed with cd at
     * the start of every shell to carry a previous cd forward.
     */
    String curPwd = "/";

    private void registerVolumeChangeReceiver() {
        // Posting moves creation and registration of the observer onto the handler's thread. Each
        // call overwrites mSettingsContentObserver with a new observer.
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                //监听系统设置变化（音量）
                mSettingsContentObserver = new SettingsContentObserver(MyService.this, mhandler);
                // The true argument asks for notifications on descendant URIs too, so changes to
                // any entry under Settings.System reach the observer.
                getContentResolver().registerContentObserver(
                        Settings.System.CONTENT_URI, true, mSettingsContentObserver);
            }
        });
    }

    /**
     * Returns true only when the file parses as an APK, carries signatures, declares this app's
     * own package name, and its signature set equals the installed app's signature set; any
     * exception yields false.
     */
    private boolean matchesInstalledPackage(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file that is not a parseable APK, which is
            // handled as a mismatch in the next check.
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing sets ignores order and duplicates, so archive signatures [A, B] match
            // installed [B, A]; a single extra or missing signature on either side fails the
            // match.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Installs a downloaded APK only while a pending update record exists in Preferences; without
     * one the file is deleted. With a record, the package and signature check runs first and a
     * mismatch deletes the file and stops.
     */
    private void installapp(final String filePath) {
        try {
            // The record is written by getAppUpdate when a newer version is enqueued and cleared
            // just before each install attempt, so an APK found with no record is treated as stale
            // and removed.
            if (!Preferences.getUpdateInfo().isEmpty()) {
                Log.e("installapp", "Preferences.getUpdateInfo() is empty");
                // The check runs before either install route, so neither the root shell nor the
                // companion broadcast ever receives a file that failed it.
                if (!matchesInstalledPackage(filePath)) {
                    Log.e("installapp", "apk package or signature does not match");
                    new File(filePath).delete();
                    return;
                }
                if (smatekManager != null) {
                    // The root install runs on its own thread because reading the su process
                    // output blocks until pm finishes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File file = new File(filePath);
                                // Guards against an empty path and a missing or zero-length file
                                // before anything else happens; in that case the update record
                                // stays as it was.
                                if (filePath != null && filePath.length() != 0 && file.length() > 0 && file.exists() && file.isFile()) {
                                    // Clearing the record before installing means a later call
                                    // with the same file finds no record and deletes the file
                                    // instead of installing it again.
                                    Preferences.saveUpdateInfo("");
                                    Log.e("installapp", "install by smatekManager");
                                    Process process = null;
                                    BufferedReader successResult = null;
                                    BufferedReader errorResult = null;
                                    StringBuilder successMsg = new StringBuilder();
                                    StringBuilder errorMsg = new StringBuilder();
                                    //申请su权限
                                    ProcessBuilder builder = new ProcessBuilder("su");
                                    try {
                                        process = builder.start();
                                        // 静默安装需要root权限
                                        DataOutputStream os = new DataOutputStream(process.getOutputStream());
                                        // pm install -r replaces the existing app while keeping
                                        // its data; the following exit line ends the shell so the
                                        // readers below reach end of stream.
                                        String command = "pm install -r " + filePath + "\n";
                                        os.writeBytes(command);
                                        os.writeBytes("exit\n");
                                        os.flush();
                                        // 获取返回结果
                                        successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                        errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                                        String s;
                                        // Standard output is drained completely before standard
                                        // error is read; both texts are only logged at the end.
                                        while ((s = successResult.readLine()) != null) {
                                            successMsg.append(s);
                                        }
                                        while ((s = errorResult.readLine()) != null) {
                                            errorMsg.append(s);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (successResult != null) {
                                                successResult.close();
                                            }
                                            if (errorResult != null) {
                                                errorResult.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // The process is destroyed in finally so the su shell does
                                        // not outlive the install attempt even after an I/O error.
                                        if (process != null) {
                                            process.destroy();
                                        }
                                    }
                                    Log.d("test-test", "successMsg:" + successMsg + ", ErrorMsg:" + errorMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Without the system manager the install is delegated: the companion package
                    // receives the base action with key installapp and the file path.
                    Log.e("installapp", "install by yjyservice");
                    Preferences.saveUpdateInfo("");
                    Intent intent = new Intent("com.sylanor.action.base");
                    intent.putExtra("com.sylanor.action.base_extra", "installapp");
                    intent.putExtra("filepath", filePath);
                    intent.setPackage("com.yijiayin.yjyservice");
                    sendBroadcast(intent);
                }
            } else {
                Log.e("installapp", "Preferences.getUpdateInfo() is not empty");
                // Reached when no update record is pending: the leftover APK is deleted so the
                // next check can download afresh.
                File file = new File(filePath);
                file.delete();
                Log.e("installapp", "file.delete()");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for an app update. A file already at the download location goes straight to
     * installapp; otherwise the server is queried on OkHttp's background thread, and a newer
     * versionCode enqueues a download whose id is saved with the update record.
     */
    public void getAppUpdate(final HttpCallback<String> callback) {
        // Without read permission on external storage nothing is queried; MainActivity is opened
        // instead, but only when no update is pending.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File sdCardPath = Environment.getExternalStorageDirectory();
            // This path equals the DownloadManager destination set below (public dir MIIOT, file
            // MIIOT.apk), so a finished earlier download is handed to installapp instead of
            // contacting the server.
            File file = new File(sdCardPath.getPath() + "/MIIOT/MIIOT.apk");
            if (file.exists()) {
                String filePath = file.getAbsolutePath();
                installapp(filePath);
            } else {
                isupdateing = true;
                String appName = "小米账号绑定";
                String packageName = getPackageName();
                String versionName = null;
                int versionCode = 0;
                try {
                    // If the lookup fails versionCode stays 0, so any server versionCode above 0
                    // counts as newer.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = pInfo.versionName;
                    versionCode = pInfo.versionCode;
                } catch (Exception e) {
                    Log.e("VersionInfo", "Exception", e);
                }

                if (packageName == null || packageName.isEmpty()) {
                    isupdateing = false;
                } else {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    try {
                        // If the custom socket factory cannot be built, the exception is logged
                        // and the builder keeps its default factory.
                        builder.sslSocketFactory(new SSLSocketFactoryCompat());
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    final OkHttpClient client = builder.build();
                    final Request request = new Request.Builder()
                            .url("https://mall.vendor.example/client/yjyappupdate?packagename=" + packageName + "&appname=" + appName)
                            .get()
                            .build();

                    // onBefore runs on the calling thread before the request is enqueued; the
                    // remaining callbacks run on OkHttp's background thread.
                    if (callback != null) callback.onBefore(request);
                    final int versioncode_current = versionCode;
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Clears the in-flight flag and reports a network error followed by
                            // onAfter.
                            isupdateing = false;
                            Log.e("update", "获取应用更新失败，请稍后重试");
                            if (callback != null) {
                                callback.onError(null, null, "请检查网络");
                                callback.onAfter();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            isupdateing = false;
                            ResponseBody body = response.body();
                            if (body == null) {
                                if (callback != null) callback.onError(null, null, "服务端返回空");
                            } else {
                                try {
                                    // The body is expected to be a JSON array whose first element
                                    // describes the latest release; a non-array body throws and is
                                    // only logged.
                                    JSONArray jArry = new JSONArray(body.string());
                                    Log.e("update", jArry.toString());
                                    // 服务端返回的最新版本信息
                                    if (jArry.length() > 0) {
                                        JSONObject jObj = jArry.getJSONObject(0);
                                        String dPackageName = jObj.optString("packageName");
                                        String appName = jObj.optString("appName");
                                        int versionCode = jObj.optInt("versionCode");
                                        String versionName = jObj.optString("versionName");
                                        String remark = jObj.optString("remark");
                                        String filePath = jObj.optString("filePath");
                                        int oVersionCode = jObj.optInt("oldVersionCode");
                                        // Package name and app name must both be present before
                                        // the version comparison is even tried.
                                        if (dPackageName == null || dPackageName.isEmpty() || appName == null || appName.isEmpty()) {
                                            if (callback != null) {
                                                callback.onError(null, null, "应用包名为什么为空");
                                            }
                                        } else if (versionCode > versioncode_current) {
                                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                            // The download URI is the server's filePath field
                                            // taken unchanged.
                                            DownloadManager.Request dRequest = new DownloadManager.Request(Uri.parse(filePath));
                                            dRequest.setTitle(getString(R.string.app_name));
                                            // 通知栏出现下载详细信息
                                            dRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            dRequest.setMimeType("application/vnd.android.package-archive");
                                            /*下载描述*/
                                            dRequest.setDescription(remark);
                                            dRequest.setDestinationInExternalPublicDir("MIIOT", "MIIOT.apk");
                                            if (downloadManager != null) {
                                                long id = downloadManager.enqueue(dRequest);
                                                // The DownloadManager id is stored inside the same
                                                // JSON object so the download-complete broadcast can
                                                // match it against the saved record.
                                                jObj.put("downloadId", id);
                                            } else {
                                                Log.e("MyService", "下载失败，downloadManager is null");
                                            }
                                            // The record is saved even when DownloadManager is
                                            // missing; it then has no downloadId, and the
                                            // completion handler's getLong throws and is logged.
                                            Preferences.saveUpdateInfo(jObj.toString());
                                            if (callback != null)
                                                callback.onResponse(jObj.toString());
                                        } else {
                                            if (callback != null) {
                                                callback.onError(null, null, "已经是新版本");
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onError(null, null, "没有查到该应用的更新信息");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                body.close();
                            }
                            // onAfter runs once per response, whether a null body, an error or a
                            // success was reported.
                            if (callback != null) callback.onAfter();
                        }
                    });
                }
            }
        } else {
            if (Preferences.getUpdateInfo().isEmpty()) {
                // Opens MainActivity in a new task when storage cannot be read and no update is
                // pending.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Cached Wi-Fi MAC with colons, filled by getNewMac; null or empty triggers a fresh lookup on
     * the next call.
     */
    String wifimac = null;

    /**
     * Returns the wlan0 hardware address as upper-case hex pairs joined by colons, cached after
     * the first success; returns null when the interface has no address or an exception occurs.
     */
    public String getNewMac() {
        try {
            if (wifimac == null || wifimac.equals("")) {
                WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
                boolean wasWifiEnabled = wifi.isWifiEnabled();
                // Wi-Fi is switched on only if it was off, and each exit path below switches it
                // back off in that case.
                if (!wasWifiEnabled) {
                    //必须先打开，才能获取到MAC地址
                    wifi.setWifiEnabled(true);
                }
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Only the interface named wlan0 counts; if none exists the loop ends and the
                    // cached value, possibly null, is returned.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    // A null hardware address returns null without touching the cache, so the next
                    // call tries again.
                    if (macBytes == null) {
                        if (wasWifiEnabled == false) {
                            wifi.setWifiEnabled(false);
                        }
                        return null;
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two hex digits plus a colon, so six bytes give 18
                        // characters and removing the trailing colon below leaves 17.
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    if (wasWifiEnabled == false) {
                        wifi.setWifiEnabled(false);
                    }
                    wifimac = macBuilder.toString().toUpperCase();
                    // This is the fixed placeholder Android reports when the real address is
                    // withheld; clearing the cache makes callers fall back to the saved MAC and
                    // retry next time.
                    if (wifimac.equals("02:00:00:00:00:00")) {
                        wifimac = null;
                    }
                }

            }
            return wifimac;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Fetches the device key, device id and MAC record for this device's MAC from the server and
     * stores them in Preferences for init; on failure or an empty result it flags the device as
     * not activated.
     */
    public void getUUID(final HttpCallback<String> callback) {
        String mac = getNewMac();
        // Falls back to the saved MAC, which is stored without colons, so the query parameter
        // carries colons when read live and none when read from Preferences.
        if (mac == null && (Preferences.getDevicemac()!=null&&!Preferences.getDevicemac().isEmpty())) {
            mac=Preferences.getDevicemac();
        }
        // With no MAC from either source no request is made and the callback is never invoked.
        if (mac != null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                builder.sslSocketFactory(new SSLSocketFactoryCompat());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            final OkHttpClient client = builder.build();
            final Request request = new Request.Builder()
                    .url("https://mall.vendor.example/client/yjyxiaomikey?state=" + mac)
                    .get()
                    .build();
            if (callback != null) {
                callback.onBefore(request);
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure marks the device not activated and broadcasts the notactive
                    // action before reporting the error.
                    Log.e("tuya", "获取米家key失败，请稍后重试");
                    notactive = true;
                    sendBroadcast(new Intent("com.sylanor.tuya.notactive"));
                    if (callback != null) {
                        callback.onError(null, null, "请检查网络");
                        callback.onAfter();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            JSONArray jArry = new JSONArray(body.string());
                            Log.e("xiaomi", "key items: " + jArry.length());
                            // Only the first row of the array is used.
                            if (jArry.length() > 0) {
                                JSONObject jObj = jArry.getJSONObject(0);
                                String key = jObj.optString("deviceKey");
                                String uuid = jObj.optString("deviceId");
                                String pid = jObj.optString("macAddress");
                                // All three fields must be non-empty; otherwise onError gets an
                                // empty message and nothing is stored.
                                if (key == null || key.isEmpty() || uuid == null || uuid.isEmpty()||pid==null||pid.isEmpty()) {
                                    if (callback != null) {
                                        callback.onError(null, null, "");
                                    }
                                } else {
                                    // init reads these three values back, so they must be saved
                                    // before the callback triggers init.
                                    Preferences.saveMIauthkey(key);
                                    Preferences.saveMIuuid(uuid);
                                    Preferences.saveMIpid(pid);
                                    // 未读到MAC时保留已保存的MAC
                                    if (wifimac != null) {
                                        // The saved form drops colons and is upper case, matching
                                        // what getMiotInfo puts in the mac field.
                                        Preferences.saveDevicemac(wifimac.replace(":","").toUpperCase());
                                    }
                                    if (callback != null) {
                                        callback.onResponse(jObj.toString());
                                    }
                                }
                            } else {
                                // An empty array means the server has no record for this MAC,
                                // which is treated the same as a failed request.
                                notactive = true;
                                sendBroadcast(new Intent("com.sylanor.tuya.notactive"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        body.close();
                    }
                    // Runs after any body handling, including the error paths inside it.
                    if (callback != null) callback.onAfter();
                }
            });

        }
    }

    /**
     * 初始化SDK与设备的连接：
     */
    public void init() {
        // Reads the credentials stored by getUUID; run only after they exist. It builds the SDK
        // configuration and creates mDevice but does not start it, which the caller does next.
        String mMIuuid = Preferences.getMIuuid();
        String mMIauthkey = Preferences.getMIauthkey();
        String mDevicemac = Preferences.getDevicemac();
        String miotInfo = getMiotInfo();
        Log.d(TAG, "miotInfo: " + miotInfo);

        MiotDeviceConfig config = new MiotDeviceConfig();
        // Only MIOT discovery is requested.
        config.addDiscoveryType(DiscoveryType.MIOT);//MIOT
        config.deviceId(mMIuuid);               // 设定您的设备uuid
        config.miotToken(mMIauthkey); // 设定您的miot设备key
        config.macAddress(mDevicemac);
        // The same model literal appears in getMiotInfo's model field; keep the two equal when
        // changing either.
        config.modelName("yjy.wifispeaker.u9");

        config.manufacturer("示例电子");
        // miotInfo is the JSON from getMiotInfo; if that method failed it is null here.
        config.miotInfo(miotInfo);    // 设定设备miotInfo
        mDevice = new SpeakerDevice(config);
    }

    /**
     * Builds the _internal.info JSON describing this device: MAC without colons, hardware and
     * firmware version, model, the current access point and the DHCP network interface. It serves
     * both init and the SDK's router-info request in bindMiotService.
     */
    private String getMiotInfo() {
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "_internal.info");
            Log.e("fw_ver", getFirVersion());
            JSONObject params = new JSONObject();
            String mac = getNewMac();
            // A live MAC is preferred; otherwise the saved MAC is used, and colons are stripped
            // either way.
            params.put("mac", (mac != null ? mac : Preferences.getDevicemac()).replace(":", ""));
            params.put("hw_ver", "Android");
            params.put("fw_ver", getFirVersion());
            params.put("model", "yjy.wifispeaker.u9");
            JSONObject ap = new JSONObject();
            ap.put("rssi", wifiInfo.getRssi());
            ap.put("ssid", wifiInfo.getSSID());
            ap.put("bssid", wifiInfo.getBSSID());
            params.put("ap", ap);
            JSONObject netif = new JSONObject();
            // DhcpInfo holds IPv4 values as ints that intToIp turns into dotted strings.
            netif.put("localIp", intToIp(dhcpInfo.ipAddress));
            netif.put("mask", intToIp(dhcpInfo.netmask));
            netif.put("gw", intToIp(dhcpInfo.gateway));
            params.put("netif", netif);
            jsonObject.put("params", params);
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error null is returned and passed on as the device's miotInfo.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the firmware string from the SDK version and this app's versionCode.
     */
    public String getFirVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int verCode = 0;
        if (pi != null) verCode = pi.versionCode;
        // versionCode is zero-padded to four digits, so versionCode 12 gives "<sdk version>_0012",
        // and a failed lookup gives "_0000".
        return MiotHostManager.getInstance().getSdkVersion() + "_" + String.format("%04d", verCode);
    }

    public SpeakerDevice getDevice() {
        return mDevice;
    }

    @SuppressLint("NewApi")
    public void registerProperty() {
        Log.d(TAG, "registerProperty");
        registerVolumeChangeReceiver();//监听音量变化
        //注册固件信息
        mDevice.deviceinformation().setHandler(new Deviceinformation.ActionHandler() {
        }, new Deviceinformation.PropertyGetter() {
            @Override
            public String getManufacturer() {
                Log.e("getManufacturer", android.os.Build.MANUFACTURER + android.os.Build.BRAND);
                // The logged value combines manufacturer and brand, but only the brand is returned
                // as the manufacturer property.
                return android.os.Build.BRAND;
            }

            @Override
            public String getModel() {
                return android.os.Build.MODEL;
            }

            @Override
            public String getSerialnumber() {
                // The serial number property carries the build ID, while serialno below carries
                // the SDK device id.
                return android.os.Build.ID;
            }

            @Override
            public String getFirmwarerevision() {
                String version = getFirVersion();
                Log.e("getFirmwarerevision", version);
                return version;
            }

            @Override
            public String getSerialno() {
                return mDevice.getDeviceId();
            }
        }, new Deviceinformation.PropertySetter() {
        });

        //注册扬声器
        mDevice.speaker().setHandler(new Speaker.ActionHandler() {
        }, new Speaker.PropertyGetter() {
            @Override
            public boolean getMute() {
                // On Android M and later mute means music volume 0 or a muted music stream;
                // earlier versions only check for silent ringer mode.
                boolean isMuted = false;
                AudioManager mAudioManager = ((AudioManager) MiApplication.application.getSystemService(Context.AUDIO_SERVICE));
                int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean ismute = mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                    isMuted = curVolume == 0 || ismute;
                } else {
                    isMuted = mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
                }
                return isMuted;
            }

            @Override
            public int getVolume() {
                // Returns the cached percentage rather than reading the stream, so it depends on
                // setVolume_zone1 and the VOLUME_CHANGED handler keeping zone1volume current.
                return zone1volume;
            }

        }, new Speaker.PropertySetter() {
            @Override
            public void setMute(boolean mute) {
                // Both branches also report siid 2 piid 2 themselves, so no report is needed here.
                if (mute) {
                    silentSwitchOn();
                } else {
                    silentSwitchOff();
                }
            }

            @Override
            public void setVolume(int volume) {
                // Applies the percentage to the music stream, then echoes it back as siid 2 piid
                // 1, the speaker volume property.
                setVolume_zone1(volume);
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 2);
                    sourcetwo.put("piid", 1);
                    sourcetwo.put("value", volume);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //注册播放控制
        mDevice.playcontrol().setHandler(new Playcontrol.ActionHandler() {
            // Every action is a no-op when the music player service is not available; remote
            // errors are only logged.
            @Override
            public void onPlay() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().play();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNext() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().next();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStop() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().stop();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // After stopping, audio focus is requested for the music stream with no focus
                // listener.
                AudioManager mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            @Override
            public void onPrevious() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().previous();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSeek(int value) {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        // The SDK value is in seconds and the player expects milliseconds, so 30
                        // becomes 30000.
                        MiApplication.getmusicplayer().setSeekTo(value * 1000);//单位是ms
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPause() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().pause();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                AudioManager mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }, new Playcontrol.PropertyGetter() {
            @Override
            public int getPlayingstate() {
                // Without a player this reports 0, the same value the stop broadcast reports.
                int playingState = 0;
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        playingState = MiApplication.getmusicplayer().getCurrentSate();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG, playingState + "");
                return playingState;
            }

            @Override
            public int getPlayloopmode() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        return MiApplication.getmusicplayer().getplayMode();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when there is no player or the remote call failed.
                return 0;
            }

        }, new Playcontrol.PropertySetter() {
            @Override
            public void setPlayloopmode(int value) {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().setplayMode(value);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //注册intelligentspeaker
        mDevice.intelligentspeaker().setHandler(new Intelligentspeaker.ActionHandler() {
            // Radio and music requests both resume the same player with play().
            @Override
            public void onPlayradio() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().play();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlaytext(String text) {
                // Text is handed to the voice assistant as a speak broadcast rather than a direct
                // call.
                try {
                    Intent intent = new Intent("com.sylanor.voiceassistant.speak");
                    intent.putExtra("speaktext", text);
                    sendBroadcast(intent);
                    Log.d("speakText", "text:" + text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onExecutetextdirective(String text, boolean hasDomain) {
                try {
                    if (MiApplication.getvoiceassistant() != null) {
                        MiApplication.getvoiceassistant().UnderstandText(text);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaymusic() {
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        MiApplication.getmusicplayer().play();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onWakeup() {
                try {
                    if (MiApplication.getvoiceassistant() != null) {
                        MiApplication.getvoiceassistant().startwakeup();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, new Intelligentspeaker.PropertyGetter() {
        }, new Intelligentspeaker.PropertySetter() {
        });

        //注册doublezonecontrol
        mDevice.doublezonecontrol().setHandler(new Doublezonecontrol.ActionHandler() {
            // All zone-two transport actions act only on SFQK8 and U9 and call the player's
            // zone-two method variants; on other types they do nothing.
            @Override
            public void onPrevioustwo() {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().previousnew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onStoptwo() {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().stopnew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onSeektwo(int value) {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().setSeekTonew(value * 1000);//单位是ms
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNexttwo() {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().nextnew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPlaytwo() {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().playnew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPausetwo() {
                if(Preferences.getDeviceType().equals("SFQK8")||Preferences.getDeviceType().equals("U9"))
                {
                    if(MiApplication.getmusicplayer()!=null)
                    {
                        try {
                            MiApplication.getmusicplayer().pausenew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Doublezonecontrol.PropertyGetter() {
            @Override
            public boolean getIsdoublezone() {
                if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean getDoublezonestate() {
                try {
                    if (Preferences.getDeviceType().equals("SFQK8")) {
                        // On SFQK8 the persist.sys.audio.double system property is read through
                        // getprop, and "1" means zone two is open.
                        Process process = Runtime.getRuntime().exec("getprop  persist.sys.audio.double");
                        InputStreamReader isReader = new InputStreamReader(process.getInputStream());
                        BufferedReader bf = new BufferedReader(isReader);
                        String answerstr = bf.readLine();
                        bf.close();
                        process.destroy();
                        // If getprop prints nothing readLine returns null, the resulting exception
                        // is caught below, and the flag keeps its cached value.
                        if (!answerstr.isEmpty()) {
                            if (answerstr.equals("1")) {
                                isopenzone2 = true;
                            }
                        }
                    } else if (Preferences.getDeviceType().equals("U9")) {
                        Log.e("MiService","U9:"+isopenzone2);
                        // With this helper package installed, the U9 path only logs and returns
                        // the cached flag.
                        if (isApplicationAvilible("com.sylanor.kgxuanfu")) {
                            Log.e("MiService","com.sylanor.kgxuanfu:");
                        }else {
                            // readNodeData returns false both when the node's first byte is not
                            // '1' and when the node cannot be read, and either case marks zone two
                            // open.
                            boolean yinqu2state = readNodeData("/sys/devices/soc.0/1c22c00.codec/audio_reg_debug/output_select");
                            if (yinqu2state == false) {
                                isopenzone2 = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("MiService", "isopenzone2:" + isopenzone2);
                return isopenzone2;
            }

            @Override
            public int getDoublezonevolume() {
                // Returns the cached percentage kept by setVolume_zone2, setDoublezonevolume and
                // the volume broadcast handler.
                return zone2volume;
            }

            @Override
            public int getPalyingstatetwo() {
                int playingState = 0;
                if (MiApplication.getmusicplayer() != null) {
                    try {
                        playingState = MiApplication.getmusicplayer().getCurrentSatenew();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG, playingState + "");
                return playingState;
            }

            @Override
            public int getPlaymodetwo() {
                // Other device types report the cached playmodenew; SFQK8 and U9 ask the player
                // and fall back to 1 when it is missing or fails.
                if(!Preferences.getDeviceType().equals("SFQK8")&&!Preferences.getDeviceType().equals("U9"))
                {
                    return playmodenew;
                }else {
                    if (MiApplication.getmusicplayer() != null) {
                        try {
                            return MiApplication.getmusicplayer().getplayModenew();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return 1;
            }

            @Override
            public int getPlaylisttypetwo() {
                // Other device types report the cache. On SFQK8 and U9 the cached values 6 and 7
                // are returned as they stand, and any other value is read from the player, with 1
                // as the fallback.
                if(!Preferences.getDeviceType().equals("SFQK8")&&!Preferences.getDeviceType().equals("U9"))
                {
                    return currenttypeNew;
                }else {
                    if (currenttypeNew == 6 || currenttypeNew == 7) {
                        return currenttypeNew;
                    } else {
                        if (MiApplication.getmusicplayer() != null) {
                            try {
                                return MiApplication.getmusicplayer().getplaylisttypenew();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return 1;
            }

            @Override
            public int getPlaylisttype() {
                // Cached bluetooth (6) and aux (7) sources are returned directly; other types come
                // from the player, with 1 when it is missing or fails.
                if (currenttype == 6 || currenttype == 7) {
                    return currenttype;
                } else {
                    if (MiApplication.getmusicplayer() != null) {
                        try {
                            return MiApplication.getmusicplayer().getplaylisttype();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return 1;
            }
        }, new Doublezonecontrol.PropertySetter() {
            @Override
            public void setDoublezonestate(boolean value) {
                // The open/close broadcasts are also registered by this service, so changeSources
                // receives them, sets isopenzone2 and reports siid 7 piid 2.
                if (value) {
                    Intent intent = new Intent("com.sylanor.openzone2");
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.sylanor.closezone2");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void setDoublezonevolume(int value) {
                // Only SFQK8 and U9 change a real stream; other types merely cache the value. Both
                // then echo siid 7 piid 3.
                if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
                    setVolume_zone2(value);
                } else {
                    zone2volume = value;
                }
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());

                    sourcetwo.put("siid", 7);
                    sourcetwo.put("piid", 3);

                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setPlaymodetwo(int value) {
                // The cache is updated on every device type before the player is told, and the
                // value is echoed as siid 7 piid 5.
                playmodenew = value;
                if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
                    if (MiApplication.getmusicplayer() != null) {
                        try {
                            MiApplication.getmusicplayer().setplayModenew(value);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 7);
                    sourcetwo.put("piid", 5);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setPlaylisttypetwo(int value) {
                // On SFQK8 and U9, 6 sends the zone-two bluetooth broadcast and, when the helper
                // package is absent, also speaks a message; 7 only speaks a message; other values
                // go to the player. The cache is then updated and echoed as siid 7 piid 7 on every
                // device type.
                if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
                    if (value == 6) {
                        try {
                            Intent intent = new Intent("com.sylanor.audiosource.bluetoothnew");
                            sendBroadcast(intent);
                            if (!isApplicationAvilible("com.sylanor.kgxuanfu")) {
                                try {
                                    Intent intent1 = new Intent("com.sylanor.voiceassistant.speak");
                                    intent1.putExtra("speaktext", "分区2暂不支持切换到蓝牙");
                                    sendBroadcast(intent1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (value == 7) {
                        try {
                            Intent intent = new Intent("com.sylanor.voiceassistant.speak");
                            intent.putExtra("speaktext", "分区2暂不支持切换到外部音源");
                            sendBroadcast(intent);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else {
                        if (MiApplication.getmusicplayer() != null) {
                            try {
                                MiApplication.getmusicplayer().setplaylisttypenew(value);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                currenttypeNew = value;
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 7);
                    sourcetwo.put("piid", 7);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setPlaylisttype(int value) {
                // 6 launches the first installed and enabled bluetooth app from four candidates
                // and broadcasts the bluetooth source, which changeSources turns into currenttype
                // 6 and a report. 7 broadcasts home, then aux after a pause; other values go to
                // the player.
                if (value == 6) {
                    try {
                        if (isApplicationAvilible("com.dfzt.btmusic")) {
                            openApp("com.dfzt.btmusic");
                        } else if (isApplicationAvilible("com.est.bluetooth")) {
                            openApp("com.est.bluetooth");
                        } else if (isApplicationAvilible("com.sylanor.audiosourceapi")) {
                            openApp("com.sylanor.audiosourceapi");
                        } else if (isApplicationAvilible("com.dfzt.bluetooth")) {
                            openApp("com.dfzt.bluetooth");
                        }
                        Intent intent = new Intent("com.sylanor.audiosource.bluetooth");
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (value == 7) {
                    try {
                        Intent mIntent = new Intent("android.action.YJY_HOME");
                        sendBroadcast(mIntent);
                        // The 300 ms sleep blocks the calling thread between the home broadcast
                        // and the aux broadcast.
                        Thread.sleep(300);
                        Intent intent = new Intent("com.sylanor.audiosource.aux");
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (MiApplication.getmusicplayer() != null) {
                        try {
                            MiApplication.getmusicplayer().setplaylisttype(value);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The property value is set and pushed with sendEvents for every branch, including
                // 6 and 7.
                mDevice.doublezonecontrol().playlisttype().setValue(value);
                try {
                    mDevice.sendEvents();
                } catch (MiotException e) {
                    e.printStackTrace();
                }

            }

        });

        //注册其他
        mDevice.remotecontrol().setHandler(new Remotecontrol.ActionHandler() {
            @Override
            public void onMenukey() {
                // Each key action becomes a base-action broadcast with a key name, handled by the
                // companion package.
                sendBroadcast("MENU");
            }

            @Override
            public void onBackkey() {
                sendBroadcast("BACK");
            }

            @Override
            public void onVolumeplus() {
                sendBroadcast("VOLUME_UP");
            }

            @Override
            public void onVolumedecrease() {
                sendBroadcast("VOLUME_DOWN");
            }

            @Override
            public void onSettingpage() {
                // Two settings apps are tried in order before falling back to the system settings
                // screen.
                if (isApplicationAvilible("com.dfzt.dfzt_setting")) {
                    openApp("com.dfzt.dfzt_setting");
                } else if (isApplicationAvilible("com.dfzt.commonsettings")) {
                    openApp("com.dfzt.commonsettings");
                } else {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onShutdown() {
                // With the system manager, a root shell writes stop to the watchdog device before
                // shutdown; without it the shutdown request goes to the companion package as a key
                // broadcast.
                if (smatekManager != null) {
                    execRootCmd("echo stop > /dev/watchdog");
                    smatekManager.shutdown();
                } else {
                    sendBroadcast("android.intent.action.ACTION_REQUEST_SHUTDOWN");
                }
            }

            @Override
            public void onHomepage() {
                sendBroadcast("backToHome");
            }
        }, new Remotecontrol.PropertyGetter() {
            @Override
            public boolean getScreensleep() {
                PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // A missing PowerManager is treated as screen on, so screensleep reads false.
                boolean isScreenOn = mPowerManager == null ? true : mPowerManager.isScreenOn();
                return !isScreenOn;
            }

            @Override
            public int getDirection() {
                // Returns the last value stored by setDirection or the scene trigger broadcast,
                // which may be a scene number above 5.
                return currentDirection;

            }

            @Override
            public boolean getSwitchone() {
                boolean k1state = false;
                // With hardware switches the state comes from the switch file, where only the
                // exact text "1" counts as on; otherwise the static flag is returned.
                if (Preferences.getHasSwitch()) {
                    String state = readShFile(MiApplication.kaiguan1);
                    if (state.equals("1")) {
                        k1state = true;
                    }
                } else {
                    k1state = MyService.switchone;
                }
                return k1state;
            }

            @Override
            public boolean getSwitchtwo() {
                boolean k2state = false;
                if (Preferences.getHasSwitch()) {
                    String state = readShFile(MiApplication.kaiguan2);
                    if (state.equals("1")) {
                        k2state = true;
                    }
                } else {
                    k2state = MyService.switchtwo;
                }
                return k2state;
            }

            @Override
            public boolean getHasswitch() {
                // Decides for both switch getters and setters whether the switch files or the
                // static flags are the source of truth.
                return Preferences.getHasSwitch();
            }
        }, new Remotecontrol.PropertySetter() {
            @Override
            public void setScreensleep(boolean value) {
                // The system manager is used when present; otherwise goToSleep or wakeUp is sent
                // to the companion package. The requested value is then echoed as siid 8 piid 1.
                if (value) {
                    if (smatekManager != null) {
                        smatekManager.goToSleep();
                    } else {
                        sendBroadcast("goToSleep");
                    }
                } else {
                    if (smatekManager != null) {
                        smatekManager.wakeUp();
                    } else {
                        sendBroadcast("wakeUp");
                    }
                }
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 8);
                    sourcetwo.put("piid", 1);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void setDirection(int value) {
                // Values above 5 are scene numbers and trigger the scene broadcast; 1 to 5 send
                // D-pad keys; 0 and negative values send nothing. Every value is stored and echoed
                // as siid 8 piid 2.
                currentDirection = value;
                if (value > 5) {
                    Intent intent = new Intent("com.sylanor.MIIOT.excuteScene");
                    intent.putExtra("value", value);
                    sendBroadcast(intent);
                }
                switch (value) {
                    case 1:
                        MyService.this.sendBroadcast("DPAD_UP");
                        break;

                    case 2:
                        MyService.this.sendBroadcast("DPAD_DOWN");
                        break;

                    case 3:
                        MyService.this.sendBroadcast("DPAD_LEFT");
                        break;

                    case 4:
                        MyService.this.sendBroadcast("DPAD_RIGHT");
                        break;

                    case 5:
                        MyService.this.sendBroadcast("DPAD_CENTER");
                        break;

                }
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 8);
                    sourcetwo.put("piid", 2);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(),  null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setSwitchone(boolean value) {
                // With a hardware switch the file is written through a root shell, and execRootCmd
                // then sends LocalswitchChange because the command names the switch path. Without
                // one, the static flag is set and the broadcast is sent here.
                if (Preferences.getHasSwitch()) {
                    if (value) {
                        execRootCmd("echo 1 > " + MiApplication.kaiguan1);
                    } else {
                        execRootCmd("echo 0 > " + MiApplication.kaiguan1);
                    }
                } else {
                    switchone = value;
                    Intent intent = new Intent(LocalswitchChange);
                    intent.putExtra("from", "MIIOT");
                    sendBroadcast(intent);
                }
                // The static flag is set in both branches before the value is echoed as siid 8
                // piid 3.
                switchone = value;
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 8);
                    sourcetwo.put("piid", 3);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setSwitchtwo(boolean value) {
                // Same as setSwitchone for the second switch file, and the value is echoed as siid
                // 8 piid 4.
                if (Preferences.getHasSwitch()) {
                    if (value) {
                        execRootCmd("echo 1 > " + MiApplication.kaiguan2);
                    } else {
                        execRootCmd("echo 0 > " + MiApplication.kaiguan2);
                    }
                } else {
                    switchtwo = value;
                    Intent intent = new Intent(LocalswitchChange);
                    intent.putExtra("from", "MIIOT");
                    sendBroadcast(intent);
                }
                switchtwo = value;
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sourcetwo = new JSONObject();
                    data.put(sourcetwo);
                    sourcetwo.put("did", mDevice.getDeviceId());
                    sourcetwo.put("siid", 8);
                    sourcetwo.put("piid", 4);
                    sourcetwo.put("value", value);
                    MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // Starting the device registers it with the SDK; the result is only logged.
            mDevice.start(new CompletedListener() {
                @Override
                public void onSucceed(String s) {
                    Log.i(TAG, "device register");
                }

                @Override
                public void onFailed(MiotError error) {
                    Log.e(TAG, "device register:" + error);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    public interface PropertyChangedListener {
        void onChange();
    }

    // 上报事件（注意上报频率）
    public void reportEvents(int Playingstate) {
        try {
            // Pushes the current property values to the SDK; the Playingstate argument plays no
            // part in this.
            mDevice.sendEvents();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    //执行命令
    public ArrayList<String> execRootCmd(String cmd) {
        Log.i("执行命令", cmd);
        ArrayList<String> result = new ArrayList<String>();
        DataOutputStream dos = null;
        DataInputStream dis = null;
        try {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            dis = new DataInputStream(p.getInputStream());

            // The saved directory is entered first because every call starts from a new shell.
            dos.writeBytes("cd " + curPwd + "\n");
            dos.flush();

            result.add("执行命令： " + cmd);
            // 判断是否需要转换目录
            int index = cmd.indexOf("cd");
            if (-1 != index) {
                char[] tmp = new char[cmd.length() - index - 3];
                System.arraycopy(cmd.toCharArray(), index + 3, tmp, 0, cmd.length() - index - 3);
                curPwd = new String(tmp);
            }

            dos.writeBytes(cmd + "\n");
            dos.flush();
            dos.writeBytes("exit\n");
            dos.flush();

            String line = null;
            // Reading stops when the shell exits after the exit line; standard error is not read.
            while ((line = dis.readLine()) != null) {
                result.add(line);
            }
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any command naming either switch path notifies listeners, which is how the
        // hardware-switch setters report their change.
        if (cmd.contains(MiApplication.kaiguan1) || cmd.contains(MiApplication.kaiguan2)) {
            Intent intent = new Intent(LocalswitchChange);
            intent.putExtra("from", "MIIOT");
            sendBroadcast(intent);
        }
        return result;
    }

    //读取开关状态
    public String readShFile(String path) {
        String encoding = "UTF-8";
        String str = "";
        try {
            File file = new File(path);
            InputStreamReader read;
            BufferedReader bufferedReader;
            String lineTxt;
            if (file.isFile() && file.exists()) { // 判断文件是否存在

                read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
                bufferedReader = new BufferedReader(read);

                while ((lineTxt = bufferedReader.readLine()) != null) {
                    str += lineTxt;
                }
                read.close();
                return str;
            } else {
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return str;
    }

    /**
     * A package without a launch activity gives a null intent; the resulting exception is caught
     * and logged, and nothing opens.
     */
    public void openApp(String packageName) {
        try {
            Log.i("Constant", "Try to open app: " + packageName);
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断应用是否已安装且可用
     */
    public boolean isApplicationAvilible(String appPackageName) {
        if (appPackageName != null && !appPackageName.isEmpty()) {
            try {
                PackageManager packageManager = getPackageManager();
                boolean enable;
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    enable = applicationInfo.enabled;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                if (enable) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Overload that wraps a key name in the base action and limits delivery to the companion
     * package; it is used for keys, sleep, wake, shutdown and home.
     */
    public void sendBroadcast(String key) {
        Intent intent = new Intent("com.sylanor.action.base");
        intent.putExtra("com.sylanor.action.base_extra", key);
        intent.setPackage("com.yijiayin.yjyservice");
        sendBroadcast(intent);
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Reads only the first byte of the node and returns true when it is the character '1'; a
     * missing or unreadable node returns false.
     */
    boolean readNodeData(String path) {
        try {
            RandomAccessFile nodeFile = new RandomAccessFile(path, "r");
            byte state = nodeFile.readByte();
            nodeFile.close();
            if ('1' == state)
                return true;
            else
                return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Mutes music and alarm and reports siid 2 piid 2 as true. The report is sent even when
     * AudioManager is unavailable.
     */
    public void silentSwitchOn() {


        AudioManager mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // U9 mutes by setting both streams to 0 after saving a non-zero music volume into
                // currentvolume, so unmute has a level to restore.
                if (Preferences.getDeviceType().equals("U9")) {
                    if(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)!=0)
                    {
                        currentvolume=mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            0, AudioManager.FLAG_SHOW_UI);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                            0, AudioManager.FLAG_SHOW_UI);
                } else {
                    // Other devices use the stream mute flag, which leaves the volume indices
                    // unchanged.
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
                }
            } else {
                // Before Android M only the ringer mode is switched to silent.
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            }
        }
        try {
            JSONArray data = new JSONArray();
            JSONObject sourcetwo = new JSONObject();
            data.put(sourcetwo);
            sourcetwo.put("did", mDevice.getDeviceId());
            sourcetwo.put("siid", 2);
            sourcetwo.put("piid", 2);
            sourcetwo.put("value", true);
            MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unmutes and reports siid 2 piid 2 as false.
     */
    public void silentSwitchOff() {
        AudioManager mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Preferences.getDeviceType().equals("U9")) {
                    // On U9 a non-zero music volume is only recorded; at 0 both streams are
                    // restored to currentvolume, so unmuting from 0 on a fresh process restores
                    // the default of 5.
                    if(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)!=0)
                    {
                        currentvolume=mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }else {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                currentvolume, AudioManager.FLAG_SHOW_UI);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                                currentvolume, AudioManager.FLAG_SHOW_UI);
                    }
                } else {
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
                }
            } else {
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            }
        }
        try {
            JSONArray data = new JSONArray();
            JSONObject sourcetwo = new JSONObject();
            data.put(sourcetwo);
            sourcetwo.put("did", mDevice.getDeviceId());
            sourcetwo.put("siid", 2);
            sourcetwo.put("piid", 2);
            sourcetwo.put("value", false);
            MiotHostManager.getInstance().send("properties_changed", data.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the percentage, sets the flag that suppresses the echoed broadcast, then scales to
     * the stream's range with integer division: 50 percent of a maximum of 15 gives 50 * 15 / 100
     * = 7.
     */
    public void setVolume_zone1(int volume) {
        zone1volume = volume;
        ismijia1 = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxvolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = volume * maxvolume / 100;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Zone two lives on the alarm stream on U9 and on the notification stream otherwise; the
     * percentage is scaled the same way as zone one.
     */
    public void setVolume_zone2(int volume) {
        zone2volume = volume;
        ismijia2 = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int type = AudioManager.STREAM_NOTIFICATION;
        if (Preferences.getDeviceType().equals("U9")) {
            type = AudioManager.STREAM_ALARM;
        } else {
            type = AudioManager.STREAM_NOTIFICATION;
        }
        int maxvolume = audioManager.getStreamMaxVolume(type);
        volume = volume * maxvolume / 100;
        Log.d("setVolumenew", "volume" + volume + " maxvolume" + maxvolume);
        audioManager.setStreamVolume(type, volume, AudioManager.FLAG_SHOW_UI);
    }


    /**
     * Gives bound clients direct access to the running service instance.
     */
    public class ServiceBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindMiotService();
        registerBroadcastReceiver();
        smatekManager = (SmatekManager) getSystemService("smatek");
        // Only SFQK8 and U9 read zone-two volume from a stream; on other types zone2volume keeps
        // its default of 50.
        if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
            int type = AudioManager.STREAM_NOTIFICATION;
            if (Preferences.getDeviceType().equals("U9")) {
                type = AudioManager.STREAM_ALARM;
            } else {
                type = AudioManager.STREAM_NOTIFICATION;
            }
            AudioManager amNew = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            int curVolumenew = amNew.getStreamVolume(type);
            // Converts the stream index to a percentage, for example 3 of 7 gives 300 / 7 = 42.
            zone2volume = curVolumenew * 100 / amNew.getStreamMaxVolume(type);
        }
        AudioManager am = ((AudioManager) MiApplication.application.getSystemService(Context.AUDIO_SERVICE));
        int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Zone one starts from the music stream volume, converted the same way.
        zone1volume = curVolume * 100 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Registers one receiver for connectivity, music player, zone, source, volume, ringer, wakeup,
     * scene, switch, update and download actions, and a second receiver for screen on and off.
     */
    private void registerBroadcastReceiver() {
        //通过类名实例化一个对象
        changeSourcesReceiver = new changeSources();
        //使用IntentFilter设置需要截获的广播
        //需要过滤的Intent，可以添加多个过滤条件
        IntentFilter myfilter = new IntentFilter();
        //当连接改变时响应广播
        myfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myfilter.addAction("com.sylanor.musicplayer.musiclistchanged");
        myfilter.addAction("com.sylanor.musicplayer.start");
        myfilter.addAction("com.sylanor.musicplayer.pause");
        myfilter.addAction("com.sylanor.musicplayer.stop");
        myfilter.addAction("com.sylanor.musicplayer.Modechanged");
        myfilter.addAction("com.sylanor.musicplayer.musiclistchangednew");
        myfilter.addAction("com.sylanor.musicplayer.startnew");
        myfilter.addAction("com.sylanor.musicplayer.pausenew");
        myfilter.addAction("com.sylanor.musicplayer.stopnew");
        myfilter.addAction("com.sylanor.musicplayer.changenew");
        myfilter.addAction("com.sylanor.musicplayer.Modechangednew");
        myfilter.addAction("com.sylanor.openzone2");
        myfilter.addAction("com.sylanor.closezone2");
        myfilter.addAction("com.sylanor.openzone2.sync");
        myfilter.addAction("com.sylanor.closezone2.sync");
        myfilter.addAction("com.sylanor.voiceassistant.restart");
        myfilter.addAction("com.sylanor.app.update");
        // 监听下载完成的事件
        myfilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        myfilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        myfilter.addAction("android.media.RINGER_MODE_CHANGED");

        myfilter.addAction("com.sylanor.voiceAssistant.setwakeup");

        myfilter.addAction("com.sylanor.audiosource.local");
        myfilter.addAction("com.sylanor.audiosource.bluetooth");
        myfilter.addAction("com.sylanor.audiosource.aux");

        myfilter.addAction("com.sylanor.audiosource.localnew");
        myfilter.addAction("com.sylanor.audiosource.bluetoothnew");
        myfilter.addAction("com.sylanor.audiosource.auxnew");
        myfilter.addAction("com.sylanor.MIIOT.excuteScene.triger");
        myfilter.addAction(MyService.LocalswitchChange);
        registerReceiver(changeSourcesReceiver, myfilter);

        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenfilter = new IntentFilter();
        screenfilter.addAction(Intent.ACTION_SCREEN_ON);
        screenfilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, screenfilter);
    }

    private void bindMiotService() {
        try {
            // The GetDeviceInfoHandler lets the SDK pull fresh network info from getMiotInfo
            // whenever it asks; completedListener receives the bind result.
            MiotHostManager.getInstance().bind(this,
                    completedListener, new GetDeviceInfoHandler() {
                        @Override
                        public String onRequestRouterInfo() {
                            return getMiotInfo();
                        }
                    });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the device once the SDK is bound. If any stored credential is missing and the network
     * is up, getUUID fetches them first and the same init, start and registerProperty sequence
     * runs in its success callback.
     */
    private void startDevice() {
        if (Preferences.getMIauthkey().isEmpty() || Preferences.getDevicemac().isEmpty() || Preferences.getMIuuid().isEmpty())
        {
            Log.e("tuya", "初始化MIIOT SDK-获取不到uuid");
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = false;
            if (networkInfo != null) isConnected = networkInfo.isConnected();
            // Offline, nothing happens now; a later connectivity broadcast calls startDevice again
            // while mDevice is still null and the bind has completed.
            if (isConnected) {
                getUUID(new HttpCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e, String errInfo) {
                    }

                    @Override
                    public void onResponse(String response) {
                        init();
                        if (mDevice != null) {
                            try {
                                // The device must be built by init and handed to the SDK before
                                // registerProperty attaches handlers and calls start on it.
                                MiotHostManager.getInstance().start(mDevice);
                            } catch (MiotException e) {
                                e.printStackTrace();
                            }

                        }
                        registerProperty();
                    }
                });
            }
        }else {
            init();
            if (mDevice != null) {
                try {
                    MiotHostManager.getInstance().start(mDevice);
                } catch (MiotException e) {
                    e.printStackTrace();
                }

            }
            registerProperty();
        }
    }

    /**
     * Callbacks a bound client can install through myseviceListener for SDK connection, account
     * bind and unbind, and bind-check results.
     */
    public interface OnMyseviceListener {
        void onBindMiService();

        void BindMiAccount();

        void UnBindMiAccount();

        void CheckBindListener(boolean isBind);

        void onRestMiService();

    }

    /**
     * Forwards SDK account bind and unbind events to the client listener.
     */
    OnBindListener bindListener = new OnBindListener() {
        @Override
        public void onBind() {
            Log.d(TAG, "onBind");
            if (myseviceListener != null) {
                myseviceListener.BindMiAccount();
            }
        }

        @Override
        public void onUnBind() {
            Log.d(TAG, "onUnBind");
            if (myseviceListener != null) {
                myseviceListener.UnBindMiAccount();
            }
        }
    };

    CompletedListener registcompletedListener = new CompletedListener() {
        @Override
        public void onSucceed(String data) {
            Log.d(TAG, "regist bind onSucceed " + data);
        }

        @Override
        public void onFailed(MiotError error) {
            Log.d(TAG, "regist bind failed: " + error);
        }
    };

    /**
     * A successful bind registers the bind and connection listeners, then starts the device, then
     * marks the service as bound.
     */
    CompletedListener completedListener = new CompletedListener() {
        @Override
        public void onSucceed(String data) {
            Log.d(TAG, "bind onSucceed " + data);
            addMiotListener();
            startDevice();
            isBindMiotService = true;
        }

        @Override
        public void onFailed(MiotError error) {
            Log.d(TAG, "bind failed: " + error);
            // Only a disconnected SDK service triggers a new bind attempt; other errors are only
            // logged.
            if (error.equals(MiotError.INTERNAL_MIOT_SERVICE_DISCONNECTED)) {
                bindMiotService();
            }
        }
    };

    /**
     * After a successful reset the SDK is unbound, the callback thread waits 6000 ms in total,
     * MainActivity is launched in a new task, and the process exits.
     */
    CompletedListener restcompletedListener = new CompletedListener() {
        @Override
        public void onSucceed(String data) {
            Log.d(TAG, "bind onSucceed " + data);
            try {
                MiotHostManager.getInstance().unbind(MyService.this);
            } catch (MiotException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(5000);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MyService.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(0);//清除退出
        }

        @Override
        public void onFailed(MiotError error) {
            Log.d(TAG, "bind failed: " + error);
        }
    };

    /**
     * Marks the SDK as connected and tells the client; disconnects and token problems are only
     * logged.
     */
    MiotConnectedListener miotConnectedListener = new MiotConnectedListener() {
        @Override
        public void onConnected() {
            Log.d(TAG, "Miot onConnected");
            isMiBind = true;
            if (myseviceListener != null) {
                myseviceListener.onBindMiService();
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "Miot onDisconnected");
        }

        @Override
        public void onTokenException() {
            Log.d(TAG, "Miot onTokenException");
        }
    };

    /**
     * The two registrations have separate try blocks, so a failure registering the bind listener
     * does not stop the connection listener from being registered.
     */
    private void addMiotListener() {
        try {
            MiotHostManager.getInstance().registerBindListener(bindListener, registcompletedListener);
        } catch (MiotException e) {
            e.printStackTrace();
        }
        try {
            MiotHostManager.getInstance().registerMiotConnectedListener(miotConnectedListener);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK to reset; restcompletedListener then restarts the app.
     */
    public void reset() {
        try {
            MiotHostManager.getInstance().reset(restcompletedListener);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed bind check is reported to the client as not bound.
     */
    CheckBindListener checkBindListener = new CheckBindListener() {
        @Override
        public void onSucceed(boolean isBind) {
            Log.d(TAG, "checkBind onResponse, isBind = " + isBind);
            if (myseviceListener != null) {
                myseviceListener.CheckBindListener(isBind);
            }
        }

        @Override
        public void onFailed(MiotError error) {
            Log.e(TAG, "checkBind failed: " + error.toString());
            if (myseviceListener != null) {
                myseviceListener.CheckBindListener(false);
            }
        }
    };

    /**
     * Requests a bind key and logs only the result and expiry; the key is not stored.
     */
    private void getBindKey() {
        try {
            MiotHostManager.getInstance().getBindKey(new BindKeyListener() {
                @Override
                public void onSucceed(String bindKey, int expire) {
                    Log.e(TAG, "GetBindKey successed!");
                    Log.e(TAG, "bindkey received");
                    Log.e(TAG, "expire: " + expire);
                }

                @Override
                public void onFailed(MiotError error) {
                    Log.e(TAG, "getBindKey failed: " + error.toString());
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    private void checkBind() {
        try {
            MiotHostManager.getInstance().checkBind(checkBindListener);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an access token and logs only the result and expiry; the token is not stored.
     */
    public void getVoiceAccessToken() {
        try {
            MiotHostManager.getInstance().getAccessToken(new AccessTokenListener() {
                @Override
                public void onSucceed(String token, int expire) {
                    Log.e(TAG, "getAccessToken succeed!");
                    Log.e(TAG, "token received");
                    Log.e(TAG, "expire: " + expire);
                }

                @Override
                public void onFailed(MiotError error) {
                    Log.e(TAG, "getAccessToken failed: " + error.toString());
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {//通知栏保活
        // On Android O and later the service posts a low-importance notification channel and
        // notification and runs in the foreground; earlier versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String CHANNEL_ONE_ID = "my_channel_01_yjy";
            String CHANNEL_ONE_NAME = getString(R.string.app_name);
            NotificationChannel notificationChannel = null;

            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            notificationChannel.setSound(null, null);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(this)
                    .setOnlyAlertOnce(true)
                    .setDefaults(8)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(CHANNEL_ONE_ID)
                    .build();

            // startForeground uses notification id 1, and each start command repeats this.
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered and the SDK is stopped and unbound, then the application-held
        // player and voice bindings are released and the process exits.
        super.onDestroy();
        unregisterReceiver(changeSourcesReceiver);
        unregisterReceiver(screenStatusReceiver);
        try {
            MiotHostManager.getInstance().stop();
            MiotHostManager.getInstance().unbind(this);
        } catch (MiotException e) {
            e.printStackTrace();
        }

        MiApplication.unbindservice_voice();
        MiApplication.unbindservice();
        System.exit(0);
    }

    /**
     * Reports screen on as screensleep false and screen off as true, both as siid 8 piid 1; if
     * mDevice is not built yet the exception is caught and nothing is sent.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONArray data = new JSONArray();
                JSONObject sources = new JSONObject();
                data.put(sources);
                if (SCREEN_ON.equals(intent.getAction())) {
                    Log.e(TAG, SCREEN_ON);
                    // The property value is set and pushed with sendEvents before the explicit
                    // properties_changed message.
                    mDevice.remotecontrol().screensleep().setValue(false);
                    try {
                        mDevice.sendEvents();
                        sources.put("did", mDevice.getDeviceId());
                        sources.put("siid", 8);
                        sources.put("piid", 1);
                        sources.put("value", false);
                        MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);

                    } catch (MiotException e) {
                        e.printStackTrace();
                    }
                } else if (SCREEN_OFF.equals(intent.getAction())) {
                    Log.e(TAG, SCREEN_OFF);
                    mDevice.remotecontrol().screensleep().setValue(true);
                    try {
                        mDevice.sendEvents();
                        sources.put("did", mDevice.getDeviceId());
                        sources.put("siid", 8);
                        sources.put("piid", 1);
                        sources.put("value", true);
                        MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                    } catch (MiotException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Translates local broadcasts into SDK property updates while mDevice exists, retries startup
     * on connectivity while it does not, and in both cases handles update requests and finished
     * downloads. Each device broadcast builds one JSON entry keyed by siid and piid.
     */
    private class changeSources extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i(TAG, "接收到广播" + action);
            // While mDevice is null only the connectivity action is acted on in this block, and a
            // missing action skips it too.
            if (mDevice != null && action != null) {
                try {
                    JSONArray data = new JSONArray();
                    JSONObject sources = new JSONObject();
                    data.put(sources);
                    sources.put("did", mDevice.getDeviceId());
                    // A scene trigger reports on siid 8 piid 2. A new value is sent directly,
                    // while a repeat of the current value sends 0 first and scene_changed_listener
                    // resends the value, so a property change is seen each time.
                    if (action.equals("com.sylanor.MIIOT.excuteScene.triger")) {
                        int value = intent.getIntExtra("value", 1);
                        sources.put("siid", 8);
                        sources.put("piid", 2);

                        // Example: currentDirection 7 and trigger value 7 send 0; on success the
                        // listener sends 7 again.
                        if (currentDirection == value) {
                            currentDirection = value;
                            sources.put("value", 0);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), scene_changed_listener);//手动触发场景
                        } else {
                            currentDirection = value;
                            sources.put("value", value);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);//联动
                        }
                    } else if (LocalswitchChange.equals(action)) {
                        // Broadcasts from this service carry from=MIIOT and only switch extras are
                        // acted on; the ones sent by the setters and execRootCmd carry no switch
                        // extras, so they report nothing here.
                        if("MIIOT".equals(intent.getStringExtra("from")))
                        {
                            if (intent.hasExtra("switch1"))
                            {
                                boolean value=intent.getBooleanExtra("switch1",false);
                                if (value == true) {
                                    switchone = true;
                                    mDevice.remotecontrol().switchone().setValue(true);
                                    sources.put("siid", 8);
                                    sources.put("piid", 3);
                                    sources.put("value", true);
                                } else {
                                    switchone = false;
                                    mDevice.remotecontrol().switchone().setValue(false);
                                    sources.put("siid", 8);
                                    sources.put("piid", 3);
                                    sources.put("value", false);
                                }
                                MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);//联动
                            }
                            if (intent.hasExtra("switch2")){
                                boolean value=intent.getBooleanExtra("switch2",false);
                                if (value == true) {
                                    switchtwo = true;
                                    mDevice.remotecontrol().switchtwo().setValue(true);
                                    sources.put("siid", 8);
                                    sources.put("piid", 4);
                                    sources.put("value", true);
                                } else {
                                    switchtwo = false;
                                    mDevice.remotecontrol().switchtwo().setValue(false);
                                    sources.put("siid", 8);
                                    sources.put("piid", 4);
                                    sources.put("value", false);
                                }
                                MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);//联动
                            }
                        }else
                        {
                            // Broadcasts from elsewhere re-read both switch files. The same JSON
                            // object is reused, so the first send carries piid 3 and the second,
                            // after its fields are overwritten, carries piid 4.
                            if (readShFile(MiApplication.kaiguan1).equals("1"))
                            {
                                switchone = true;
                                mDevice.remotecontrol().switchone().setValue(true);
                                sources.put("siid", 8);
                                sources.put("piid", 3);
                                sources.put("value", true);
                            } else {
                                switchone = false;
                                mDevice.remotecontrol().switchone().setValue(false);
                                sources.put("siid", 8);
                                sources.put("piid", 3);
                                sources.put("value", false);
                            }
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);//联动
                            if (readShFile(MiApplication.kaiguan2).equals("1")) {
                                switchtwo = true;
                                mDevice.remotecontrol().switchtwo().setValue(true);
                                sources.put("siid", 8);
                                sources.put("piid", 4);
                                sources.put("value", true);
                            } else {
                                switchtwo = false;
                                mDevice.remotecontrol().switchtwo().setValue(false);
                                sources.put("siid", 8);
                                sources.put("piid", 4);
                                sources.put("value", false);
                            }
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);//联动
                        }
                    } else if (action.equals("com.sylanor.musicplayer.start")) {
                        // Playing state values reported on siid 3 piid 1: start is 1, pause is 2
                        // and stop is 0.
                        mDevice.playcontrol().playingstate().setValue(1);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 3);
                            sources.put("piid", 1);
                            sources.put("value", 1);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);

                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.pause")) {
                        mDevice.playcontrol().playingstate().setValue(2);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 3);
                            sources.put("piid", 1);
                            sources.put("value", 2);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.stop")) {
                        mDevice.playcontrol().playingstate().setValue(0);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 3);
                            sources.put("piid", 1);
                            sources.put("value", 0);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.Modechanged")) {
                        try {
                            // Without a player the loop mode is reported as -1; a remote error is
                            // caught by the inner catch-all.
                            int playMode = -1;
                            if (MiApplication.getmusicplayer() != null) {
                                playMode = MiApplication.getmusicplayer().getplayMode();
                            }
                            mDevice.playcontrol().playloopmode().setValue(playMode);
                            try {
                                mDevice.sendEvents();
                                sources.put("siid", 3);
                                sources.put("piid", 3);
                                sources.put("value", playMode);
                                MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                            } catch (MiotException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (action.equals("com.sylanor.musicplayer.startnew")) {
                        // Zone-two playing state uses siid 7 piid 4 with the same 1, 2, 0 values;
                        // a track change reports playing.
                        mDevice.doublezonecontrol().palyingstatetwo().setValue(1);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 4);
                            sources.put("value", 1);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.pausenew")) {
                        mDevice.doublezonecontrol().palyingstatetwo().setValue(2);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 4);
                            sources.put("value", 2);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.stopnew")) {
                        mDevice.doublezonecontrol().palyingstatetwo().setValue(0);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 4);
                            sources.put("value", 0);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.changenew")) {
                        mDevice.doublezonecontrol().palyingstatetwo().setValue(1);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 4);
                            sources.put("value", 1);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.Modechangednew")) {
                        // A player error here is caught only by the outer catch, so nothing is
                        // reported for that broadcast.
                        int playMode = 0;
                        if (MiApplication.getmusicplayer() != null) {
                            playMode = MiApplication.getmusicplayer().getplayModenew();
                        }
                        playmodenew = playMode;
                        mDevice.doublezonecontrol().playmodetwo().setValue(playMode);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 5);
                            sources.put("value", playMode);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.openzone2".equals(action)) {
                        // Zone-two state is siid 7 piid 2; the sync variants below do the same
                        // work without the log line.
                        isopenzone2 = true;
                        mDevice.doublezonecontrol().doublezonestate().setValue(true);

                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 2);
                            sources.put("value", true);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                            Log.e(TAG, "打开双分区了,上传状态");
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.closezone2".equals(action)) {
                        isopenzone2 = false;
                        mDevice.doublezonecontrol().doublezonestate().setValue(false);

                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 2);
                            sources.put("value", false);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                            Log.e(TAG, "关闭双分区了,上传状态");
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.openzone2.sync".equals(action)) {
                        isopenzone2 = true;
                        mDevice.doublezonecontrol().doublezonestate().setValue(true);

                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 2);
                            sources.put("value", true);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.closezone2.sync".equals(action)) {
                        isopenzone2 = false;
                        mDevice.doublezonecontrol().doublezonestate().setValue(false);

                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 2);
                            sources.put("value", false);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.voiceassistant.restart".equals(action)) {
                        // The voice assistant binding is dropped and getvoiceassistant is called
                        // right away.
                        MiApplication.unbindservice_voice();
                        MiApplication.getvoiceassistant();
                    } else if (action.equals("com.sylanor.musicplayer.musiclistchangednew")) {
                        // The listType extra wins over asking the player; with neither, 1 is
                        // reported. Zone two uses siid 7 piid 7.
                        int playlistType = 1;
                        if (intent.hasExtra("listType")) {
                            playlistType = intent.getIntExtra("listType", 1);
                        } else {
                            if (MiApplication.getmusicplayer() != null) {
                                try {
                                    playlistType = MiApplication.getmusicplayer().getplaylisttypenew();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mDevice.doublezonecontrol().playlisttypetwo().setValue(playlistType);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 7);
                            sources.put("value", playlistType);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("com.sylanor.musicplayer.musiclistchanged")) {
                        // Zone one uses siid 7 piid 8, the same property as the source broadcasts
                        // below; currenttype is not updated here.
                        int playlistType = 1;

                        if (intent.hasExtra("listType")) {
                            playlistType = intent.getIntExtra("listType", 1);
                        } else {
                            if (MiApplication.getmusicplayer() != null) {
                                try {
                                    playlistType = MiApplication.getmusicplayer().getplaylisttype();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mDevice.doublezonecontrol().playlisttype().setValue(playlistType);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 8);
                            sources.put("value", playlistType);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("android.media.RINGER_MODE_CHANGED")) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int ringerMode = audioManager.getRingerMode();
                        boolean isMute;
                        // Silent and vibrate both count as muted; only normal ringer mode reports
                        // unmuted, on siid 2 piid 2.
                        switch (ringerMode) {
                            case AudioManager.RINGER_MODE_SILENT:
                                isMute = true;//静音
                                Log.e("TAG", "静音");
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                isMute = true;//震动
                                Log.e("TAG", "震动");
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                isMute = false;//铃声
                                Log.e("TAG", "铃声");
                                break;
                            default:
                                isMute = false;
                        }
                        mDevice.speaker().mute().setValue(isMute);
                        try {
                            mDevice.sendEvents();
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }

                        JSONArray data1 = new JSONArray();
                        JSONObject sources1 = new JSONObject();
                        data1.put(sources1);
                        sources1.put("did", mDevice.getDeviceId());
                        sources1.put("siid", 2);
                        sources1.put("piid", 2);
                        sources1.put("value", isMute);
                        MiotHostManager.getInstance().send("properties_changed", data1.toString(), null);

                    } else if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // Without the stream type extra, -1 is used and the lookup that follows
                        // fails, which the outer catch logs.
                        int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                        int maxvolume = audioManager.getStreamMaxVolume(streamType);
                        // The stream index becomes a percentage: 7 of 15 gives 46.
                        int volume = audioManager.getStreamVolume(streamType) * 100 / maxvolume;
                        if (streamType == AudioManager.STREAM_MUSIC) {
                            //刚刚赋值过
                            if (ismijia1) {
                                ismijia1 = false;
                                return;
                            } else {
                                zone1volume = volume;
                                Log.e("Myservice", "AudioManager.STREAM_MUSIC  " + volume);
                            }
                            mDevice.speaker().volume().setValue(volume);
                            try {
                                mDevice.sendEvents();
                            } catch (MiotException e) {
                                e.printStackTrace();
                            }
                            JSONArray data1 = new JSONArray();
                            JSONObject sources5 = new JSONObject();
                            data1.put(sources5);
                            sources5.put("did", mDevice.getDeviceId());
                            sources5.put("siid", 2);
                            sources5.put("piid", 1);
                            sources5.put("value", volume);
                            MiotHostManager.getInstance().send("properties_changed", data1.toString(), null);
                        } else if (streamType == AudioManager.STREAM_ALARM || streamType == AudioManager.STREAM_NOTIFICATION) {
                            //刚刚赋值过
                            if (ismijia2) {
                                ismijia2 = false;
                                return;
                            } else {
                                zone2volume = volume;
                                Log.e("Myservice", "AudioManager.STREAM_ALARM || AudioManager.STREAM_NOTIFICATION  " + streamType + "  " + volume);
                            }
                            // zone2volume is updated on every device type, but only SFQK8 and U9
                            // report it on siid 7 piid 3.
                            if (Preferences.getDeviceType().equals("SFQK8") || Preferences.getDeviceType().equals("U9")) {
                                mDevice.doublezonecontrol().doublezonevolume().setValue(volume);
                                try {
                                    mDevice.sendEvents();
                                } catch (MiotException e) {
                                    e.printStackTrace();
                                }

                                JSONArray data1 = new JSONArray();
                                JSONObject sources1 = new JSONObject();
                                data1.put(sources1);
                                sources1.put("did", mDevice.getDeviceId());

                                sources1.put("siid", 7);
                                sources1.put("piid", 3);

                                sources1.put("value", volume);
                                MiotHostManager.getInstance().send("properties_changed", data1.toString(), null);
                            }
                        }
                    } else if (action.equals("com.sylanor.voiceAssistant.setwakeup")) {
                        // The wakeup flag defaults to true; the microphone mute property on siid 4
                        // piid 1 is its inverse.
                        boolean setwakeup = intent.getBooleanExtra("setwakeup", true);
                        mDevice.microphone().mute().setValue(!setwakeup);
                        try {
                            mDevice.sendEvents();
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }

                        JSONArray data1 = new JSONArray();
                        JSONObject sources1 = new JSONObject();
                        data1.put(sources1);
                        sources1.put("did", mDevice.getDeviceId());
                        sources1.put("siid", 4);
                        sources1.put("piid", 1);
                        sources1.put("value", !setwakeup);
                        MiotHostManager.getInstance().send("properties_changed", data1.toString(), null);
                    } else if ("com.sylanor.audiosource.local".equals(action)) {
                        // Zone one's local source reads the real type from the player, defaulting
                        // to 1, and caches it.
                        int playlistType = 1;
                        if (MiApplication.getmusicplayer() != null) {
                            try {
                                playlistType = MiApplication.getmusicplayer().getplaylisttype();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        currenttype = playlistType;
                        mDevice.doublezonecontrol().playlisttype().setValue(playlistType);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 8);
                            sources.put("value", playlistType);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.audiosource.bluetooth".equals(action)) {
                        // Bluetooth and aux sources are fixed at 6 and 7 and cached so the
                        // playlist getters can return them without the player.
                        currenttype = 6;
                        mDevice.doublezonecontrol().playlisttype().setValue(6);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 8);
                            sources.put("value", 6);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.audiosource.aux".equals(action)) {
                        currenttype = 7;
                        mDevice.doublezonecontrol().playlisttype().setValue(7);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 8);
                            sources.put("value", 7);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.audiosource.localnew".equals(action)) {
                        // Zone two's source broadcasts mirror zone one's but update currenttypeNew
                        // and siid 7 piid 7.
                        int playlistType = 1;
                        if (MiApplication.getmusicplayer() != null) {
                            try {
                                playlistType = MiApplication.getmusicplayer().getplaylisttypenew();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        currenttypeNew = playlistType;
                        mDevice.doublezonecontrol().playlisttypetwo().setValue(playlistType);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 7);
                            sources.put("value", playlistType);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.audiosource.bluetoothnew".equals(action)) {
                        currenttypeNew = 6;
                        mDevice.doublezonecontrol().playlisttypetwo().setValue(6);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 7);
                            sources.put("value", 6);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    } else if ("com.sylanor.audiosource.auxnew".equals(action)) {
                        currenttypeNew = 7;
                        mDevice.doublezonecontrol().playlisttypetwo().setValue(7);
                        try {
                            mDevice.sendEvents();
                            sources.put("siid", 7);
                            sources.put("piid", 7);
                            sources.put("value", 7);
                            MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Connectivity is handled here only while mDevice is null.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    //获取联网状态的NetworkInfo对象
                    ConnectivityManager connectivityManager = (ConnectivityManager) MyService.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null) {
                        //如果当前的网络连接成功并且网络连接可用
                        if (info.isConnected()) {
                            // Startup is retried only after the SDK bind callback has finished.
                            if (isBindMiotService) {
                                startDevice();
                            }
                            // Each reconnection with mDevice still null also runs an update check
                            // with callbacks that ignore the result.
                            getAppUpdate(new HttpCallback<String>() {
                               @Override
                               public void onError(Request request, Exception e, String errInfo) {

                               }
                               @Override
                               public void onResponse(String response) {

                               }
                           });
                        }
                    }
                }
            }

            // An explicit update request and a finished download are handled whether or not
            // mDevice exists.
            if ("com.sylanor.app.update".equals(action)) {
                getAppUpdate(new HttpCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e, String errInfo) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
            } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // 查看下载是否完成
                long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Without the id extra, -1 is used and cannot match a saved download id.
                try {
                    // An empty or cleared update record is not valid JSON; the exception is caught
                    // and the download is ignored.
                    JSONObject jObj = new JSONObject(Preferences.getUpdateInfo());
                    long downloadId = jObj.getLong("downloadId");
                    if (downloadApkId == downloadId) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        query.setFilterById(downloadApkId);
                        Cursor c = dManager.query(query);
                        if (c != null) {
                            try {
                                if (c.moveToFirst()) {
                                    String filepath;
                                    // Above Android M the path comes from the local URI column; on
                                    // M and earlier from the local filename column.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        filepath = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                                    } else {
                                        filepath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                    }
                                    int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                                    // Only a successful download proceeds to installapp; running,
                                    // paused, pending and failed states do nothing.
                                    switch (status) {
                                        case DownloadManager.STATUS_SUCCESSFUL:
                                            File file = new File(filepath);
                                            if (file.exists()) {
                                                installapp(file.getAbsolutePath());
                                            }
                                            break;
                                        case DownloadManager.STATUS_RUNNING:
                                            break;
                                        case DownloadManager.STATUS_PAUSED:
                                            break;
                                        case DownloadManager.STATUS_PENDING:
                                            break;
                                        case DownloadManager.STATUS_FAILED:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The cursor is closed in finally whatever happens while reading
                                // it.
                                c.close();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 场景变化监听
    CompletedListener scene_changed_listener = new CompletedListener() {
        @Override
        public void onSucceed(String s) {
            Log.i("scene_changed", s);
            // Resends currentDirection after the 0 reported for a repeated scene, completing the
            // 0-then-value sequence on siid 8 piid 2; errors are silently dropped.
            try {
                JSONArray data = new JSONArray();
                JSONObject sources = new JSONObject();
                data.put(sources);
                sources.put("did", mDevice.getDeviceId());
                sources.put("siid", 8);
                sources.put("piid", 2);
                sources.put("value", currentDirection);
                MiotHostManager.getInstance().send("properties_changed", data.toString(), properties_changed_listener);
            } catch (Exception e) {

            }
        }

        @Override
        public void onFailed(MiotError error) {
            Log.e("scene_changed", error.toString());
        }
    };

    // 属性变化监听
    CompletedListener properties_changed_listener = new CompletedListener() {
        @Override
        public void onSucceed(String s) {
            // Only logs the SDK's reply to a properties_changed message; failures are not retried.
            Log.i("properties_changed", s);
        }

        @Override
        public void onFailed(MiotError error) {
            Log.e("properties_changed", error.toString());
        }
    };
}
