/*
 * Typed static accessors over the app's default SharedPreferences, each pair tied to one fixed
 * key. Getters return an empty string or false when a key has never been written. Savers use
 * apply(), so later reads see the new value at once while the disk write happens in the
 * background. Every call goes through getPreferences, which needs MiApplication.application to be
 * set already.
 */
package com.sylanor.xiaomiiot;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    public static final String UpdateInfo = "updateInfo";
    public static final String MIuuid = "deviceId";
    public static final String MIdevicemac ="devicemac" ;
    public static final String MIauthkey = "deviceKey";
    public static final String MImacAddress = "macAddress";
    public static final String HasSwitch = "hasswitch";
    public static void init(Context context) {}

//设备是否带开关
    public static Boolean getHasSwitch() {
        return  getBoolean(HasSwitch,false);
    }
    public static void saveHasSwitch(boolean value) {
       saveBoolean(HasSwitch,value);
    }

    //软件信息
    public static String getUpdateInfo() {
        return  getString(UpdateInfo,"");
    }
    public static void saveUpdateInfo(String value) {
        saveString(UpdateInfo,value);
    }

// 设备id
    public static String getMIuuid() {
        return  getString(MIuuid,"");
    }
    public static void saveMIuuid(String value) {
        saveString(MIuuid,value);
    }

    public static String getDevicemac() {
        return  getString(MIdevicemac,"");
    }
    public static void saveDevicemac(String value) {
        saveString(MIdevicemac,value);
    }

    //设备密钥
    public static String getMIauthkey() {
        return  getString(MIauthkey,"");
    }
    public static void saveMIauthkey(String value) {
        saveString(MIauthkey,value);
    }

    //pid
    public static String getMIpid() {
        // Despite the pid name, this pair reads and writes the value under the macAddress key, the
        // one MImacAddress names.
        return  getString(MImacAddress,"");
    }
    public static void saveMIpid(String value) {
        saveString(MImacAddress,value);
    }

    private static final String DEVICE_TYPE = "device_type";

    //设备类型
    public static String getDeviceType() {
        // An empty result means MiApplication has not saved a type yet, and that is the only case
        // in which it runs detection.
        return  getString(DEVICE_TYPE,"");
    }
    public static void saveDeviceType(String value) {
        saveString(DEVICE_TYPE,value);
    }


    private static boolean getBoolean(String key, boolean defvalue) {
        return getPreferences().getBoolean(key, defvalue);
    }
    private static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key, int defvalue) {
        return getPreferences().getInt(key, defvalue);
    }
    private static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
    private static long getLong(String key, long defvalue) {
        return getPreferences().getLong(key, defvalue);
    }
    private static void saveLong(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
    private static String getString(String key, String defvalue) {
        return getPreferences().getString(key, defvalue);
    }
    private static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
    /**
     * Looked up on every call; the framework caches the instance per file, so repeated calls share
     * one in-memory map.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MiApplication.application.getApplicationContext());
    }

}
