/*
 * On each change notification, works out whether music output counts as muted and reports that
 * state as a property change through MiotHostManager. It uses the MyService it was built with to
 * reach AudioManager and the device id.
 */
package com.sylanor.xiaomiiot;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.xiaomi.miot.host.manager.MiotHostManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsContentObserver extends ContentObserver {

    AudioManager audioManager;

    MyService myservice;
    /**
     * The Handler decides which thread onChange runs on.
     */
    public SettingsContentObserver(MyService service, Handler handler) {
        super(handler);
        myservice=service;
        audioManager = (AudioManager)service.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        try {
            // Fetched again if the constructor got null, so a later notification can still work.
            if(audioManager==null)
                audioManager=(AudioManager)myservice.getSystemService(Context.AUDIO_SERVICE);
            int maxvolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curvolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Integer volume = Integer.valueOf((curvolume*100)/maxvolume);
            boolean mute;
            // U9 also treats the lowest non-zero step as muted: on a 15-step stream, volume 1
            // reports mute on U9 but not on other types. A ringer mode other than normal, such as
            // silent or vibrate, reports mute on every type.
            if(Preferences.getDeviceType().equals("U9"))
                mute=(curvolume<=1||audioManager.getRingerMode()!=AudioManager.RINGER_MODE_NORMAL);
            else
                mute=(curvolume==0||audioManager.getRingerMode()!=AudioManager.RINGER_MODE_NORMAL);//静音

            // The payload is a one-element array shaped like
            // [{"did":...,"siid":2,"piid":2,"value":true}]; the object is added before it is
            // filled, which works because the array keeps a reference to it.
            JSONArray backparam = new JSONArray();

            JSONObject muteProperty = new JSONObject();
            backparam.put(muteProperty);
            muteProperty.put("did",myservice.getDevice().getDeviceId());
            muteProperty.put("siid",2);
            muteProperty.put("piid",2);
            muteProperty.put("value",mute);
            // Sent on every notification, even when the mute state has not changed; any failure,
            // including a missing device, is only logged.
            MiotHostManager.getInstance().send("properties_changed",backparam.toString(), null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
