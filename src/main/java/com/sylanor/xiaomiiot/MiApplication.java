/*
 * Sets up the app process: on first launch it classifies the hardware into a device-type code from
 * screen size and text files under /system/vendor/auth/, saves it through Preferences, and picks
 * the GPIO value files used for the switch. It then starts binding to the music player and voice
 * assistant services and starts MyService, in the foreground from Android O on. Each service has a
 * bind/unbind pair of static methods that share one cached AIDL proxy, which its ServiceConnection
 * callbacks fill and clear. The static application field must be set before Preferences or the
 * bind helpers are used.
 */
package com.sylanor.xiaomiiot;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sylanor.musicplayer.IMusicplayerInterface;
import com.sylanor.voiceassistant.voiceassistantAidl;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MiApplication extends Application {
    /**
     * Set first thing in onCreate; Preferences and the static bind helpers reach the Context
     * through it, so calling them earlier fails with a null pointer.
     */
    public static Application application;
    /**
     * One background thread, so queued tasks run one at a time in the order they were submitted;
     * onCreate uses it for the first-launch detection.
     */
    public static ExecutorService poolExecutor = Executors.newSingleThreadExecutor();
    @Override
    public void onCreate() {
        super.onCreate();
        application=this;

        try {

                // An empty stored type means detection has never completed, so it runs only then;
                // on later launches the saved type is reused and the else branch only reapplies
                // the switch settings.
                if(Preferences.getDeviceType().isEmpty()) {
                    poolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the executor while onCreate carries on without waiting, so
                            // on first launch the log and later code in onCreate may still see an
                            // empty device type.
                            DisplayMetrics displaymetrics = getApplicationContext().getResources().getDisplayMetrics();
                            int screenWidth = displaymetrics.widthPixels;
                            int screenHeight = displaymetrics.heightPixels;
                            // A missing or unreadable file yields an empty string, which matches
                            // no marker: a small screen then falls through to U6 and a large one
                            // to DFZT.
                            String authinfo=loadFromSDFile("authorization.txt");
                            // Both sides must be at most 500 pixels for the small-screen family,
                            // e.g. 480x480 lands here while 480x800 takes the large-screen branch.
                            if(screenWidth<=500&&screenHeight<=500) {
                                if(authinfo.contains("YJYDFZTI5")){
                                    Preferences.saveDeviceType("U6B");
                                }else{
                                    if(authinfo.contains("YJY4INCH2020h5")){
                                        Preferences.saveDeviceType("H5");
                                    }else if(authinfo.contains("YJY4INCH2020U5")||authinfo.contains("YJYU5")||authinfo.contains("YJY4INCH2020U6")){
                                        Preferences.saveDeviceType("U5");
                                    }else {
                                        Preferences.saveDeviceType("U6");
                                    }
                                }

                            }else{
                                // Large screens whose text lacks this fixed marker become DFZT
                                // without any model check; with the marker, the first model marker
                                // that matches wins in the order written, and no match gives
                                // unknow.
                                if(!authinfo.contains("亿佳音")){
                                    Preferences.saveDeviceType("DFZT");
                                }else{
                                    if(authinfo.contains("YJY8INCH2020U9")){

                                        Preferences.saveDeviceType("U9");
                                    }else if(authinfo.contains("YK7INCH2018")){
                                        Preferences.saveDeviceType("U8");
                                    }else if(authinfo.contains("Y150012")){
                                        Preferences.saveDeviceType("188");
                                    }else if(authinfo.contains("Y160013")){
                                        Preferences.saveDeviceType("188");
                                    }else if(authinfo.contains("Y160011")){
                                        Preferences.saveDeviceType("86D");
                                    }else if(authinfo.contains("Y170011")){
                                        Preferences.saveDeviceType("168");
                                    }else if(authinfo.contains("YJY4INCH2020h5")){
                                        Preferences.saveDeviceType("H5");
                                    }else if(authinfo.contains("YJY4INCH2020U5")||authinfo.contains("YJYU5")||authinfo.contains("YJY4INCH2020U6")){
                                        Preferences.saveDeviceType("U5");
                                    }else if(authinfo.contains("YJYDFZTYK")){
                                        Preferences.saveDeviceType("DFZT");
                                    }else if(authinfo.contains("Y190011")){
                                        Preferences.saveDeviceType("SFQK8");
                                    }else{
                                        Preferences.saveDeviceType("unknow");
                                    }

                                }

                            }
                            // The same variable is reused for a second file, decoded as UTF-8;
                            // everything below runs only when this file is non-empty, so without
                            // it neither the JSON flag nor the H5/U5 switch defaults are applied
                            // on first launch.
                            authinfo = loadFromSDFileutf8("AboutDeviceInfo.txt");
                            if (authinfo != null && !authinfo.isEmpty()) {

                                try {

                                    JSONObject setting = new JSONObject(authinfo);
                                    // The flag is saved only when the key is present; malformed
                                    // JSON is caught and logged, so the type-based defaults below
                                    // still run.
                                    if(setting.has("is_contain_switch")) {
                                        Preferences.saveHasSwitch(setting.optBoolean("is_contain_switch"));

                                        Log.i("设备是否带开关",Preferences.getHasSwitch()+"");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                    // Runs after the JSON flag, so for H5 and U5 the switch is
                                    // forced on whatever the file says; H5 also moves both switch
                                    // ports to GPIO 102 and 103.
                                    if (Preferences.getDeviceType().equals("H5")) {
                                        Preferences.saveHasSwitch(true);
                                        kaiguan1="/sys/class/gpio/gpio102/value";
                                        kaiguan2="/sys/class/gpio/gpio103/value";
                                    }else if(Preferences.getDeviceType().equals("U5")){
                                        Preferences.saveHasSwitch(true);
                                    }


                            }
                        }
                    });
                }else{
                        // Needed on every later launch because kaiguan1 and kaiguan2 are static
                        // and start from the GPIO 114/115 defaults in each new process; only the
                        // type and the flag are persisted.
                        if(Preferences.getDeviceType().equals("H5")) {
                            Preferences.saveHasSwitch(true);
                            kaiguan1="/sys/class/gpio/gpio102/value";
                            kaiguan2="/sys/class/gpio/gpio103/value";
                        }else if(Preferences.getDeviceType().equals("U5")){
                            Preferences.saveHasSwitch(true);
                        }
                }
            Log.i("小米",Preferences.getHasSwitch()+"  "+"Preferences.getDeviceType()："+Preferences.getDeviceType());
            // These only request asynchronous binds; the proxies are not ready until the
            // connection callbacks run, so the null results here are ignored.
            getmusicplayer();
            getvoiceassistant();
            Intent i = new Intent(this, MyService.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From Android O on, a background app must use startForegroundService, and the started
            // service must then call startForeground within the system's time limit or the app is
            // stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i);
            }else{
                startService(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the whole named file from /system/vendor/auth/ and decodes it as GB2312; it returns an
     * empty string, never null, when the file is missing or the read throws.
     */
    private String loadFromSDFile(String path) {
        String result = "";
        String realpath="/system/vendor/auth/";
        try {
            path = realpath + path;
            File file = new File(path);
            if (file.exists()) {
                byte[] buf = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                in.read(buf);
                in.close();
                result = new String(buf, "GB2312");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same as loadFromSDFile but decodes as UTF-8, for the JSON settings file.
     */
    private String loadFromSDFileutf8(String path) {
        String result = "";
        String realpath="/system/vendor/auth/";
        try {
            path = realpath + path;
            File file = new File(path);
            if (file.exists()) {
                byte[] buf = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                in.read(buf);
                in.close();
                result = new String(buf, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static IMusicplayerInterface musicservice = null;

    /**
     * One shared connection object for all music binds; unbindService must be given this same
     * instance to release the binding.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicservice = IMusicplayerInterface.Stub.asInterface(service);//获取内部类实例
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process dies; the binding stays registered, so with
            // BIND_AUTO_CREATE the system may connect again and call onServiceConnected.
            musicservice = null;
        }
    };


    /**
     * Unbinds only once a binder has arrived, and clears the cached proxy, so the next
     * getmusicplayer call binds again.
     */
    public static void unbindservice(){
        try {
            if(musicservice != null)
                application.unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicservice = null;
    }

    /**
     * Returns the cached proxy, or null; when it is null this requests a bind and returns null at
     * once, because the proxy only arrives later in onServiceConnected. Callers must handle null
     * and try again later, and each call made while still unconnected issues another bindService
     * with the same connection.
     */
    public static IMusicplayerInterface getmusicplayer(){
        try {

            if(musicservice == null) {
                Intent intent = new Intent();
                intent.setAction("com.sylanor.musicplayer.ACTION.musicplayerAidl");
                intent.setPackage("com.sylanor.musicplayer");
                application.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicservice;
    }

    /**
     * Cached voice assistant proxy, handled the same way as musicservice but through
     * connection_voice.
     */
    private static voiceassistantAidl voiceassistant = null;

    private static ServiceConnection connection_voice = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            voiceassistant = voiceassistantAidl.Stub.asInterface(service);//获取内部类实例
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            voiceassistant = null;
        }
    };

    /**
     * Like unbindservice, this clears the cached proxy, so the next getvoiceassistant
     * call binds again.
     */
    public static void unbindservice_voice(){
        try {
            if(voiceassistant != null)
                application.unbindService(connection_voice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceassistant = null;
    }

    /**
     * Same lazy, asynchronous pattern as getmusicplayer: a null return means the bind is still
     * pending or the service could not be reached.
     */
    public static voiceassistantAidl getvoiceassistant(){
        try {

            if(voiceassistant == null) {
                Intent intent = new Intent();
                intent.setAction("com.sylanor.voiceassistant.ACTION.voiceassistantAidl");
                intent.setPackage("com.sylanor.voiceassistant");
                application.bindService(intent, connection_voice, Context.BIND_AUTO_CREATE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return voiceassistant;
    }

    //开关端口
    public static  String kaiguan1="/sys/class/gpio/gpio114/value";
    /**
     * These two sysfs defaults, with kaiguan1 above, are the switch ports unless onCreate replaces
     * both for an H5 device.
     */
    public static  String kaiguan2="/sys/class/gpio/gpio115/value";
}
