// Stands in for the vendor firmware service "smatek" that some boards have (the ISmatekService behind SmatekManager).
package android.os;

import android.app.SmatekManager;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what it is told and answers from that state; shutdown and reboot are counted. sendKeyEvent and
 * setEthernetLink are the firmware's own events, delivered to the registered callback.
 */
public class SmatekService extends Binder implements ISmatekService {
    public int brightness, year, month, day, hour, minute, ethernetLink, shutdowns, reboots, erases;
    public int[] boot;
    public String rotation, staticIp, intranetIp, route, filteredPackage, screenshot;
    public boolean is24hour, ethernetEnabled, asleep, backlight = true, bootIntranetDhcp;
    public final Map<String, String> nodes = new HashMap<>();
    public final List<InputEvent> injected = new ArrayList<>();
    private final String primaryPath, sdcardPath, usbPath;
    private ISmatekCallBack callback;

    public SmatekService(String primaryPath, String sdcardPath, String usbPath) {
        this.primaryPath = primaryPath;
        this.sdcardPath = sdcardPath;
        this.usbPath = usbPath;
    }

    public ISmatekCallBack getCallback() {
        return callback;
    }

    public void sendKeyEvent(int keyCode, int state) throws RemoteException {
        if (callback != null) callback.onKeyEvent(keyCode, state);
    }

    public void setEthernetLink(int state) throws RemoteException {
        ethernetLink = state;
        if (callback != null) callback.ethernetLinkState(state);
    }

    @Override public IBinder asBinder() { return this; }
    @Override public void shutdown() { shutdowns++; }
    @Override public void reboot() { reboots++; }
    @Override public void eraseAllData() { erases++; }

    @Override
    public void setStaticIpConfiguration(String lanIp, String netmask, String gateway, String dns1, String dns2) {
        staticIp = lanIp + "/" + netmask + " via " + gateway + " dns " + dns1 + "," + dns2;
    }

    @Override public void isBootConfigureIntranetIP(boolean isDhcp) { bootIntranetDhcp = isDhcp; }
    @Override public void configureIntranetIP(String lanIp, String netmask) { intranetIp = lanIp + "/" + netmask; }
    @Override public void addRoute(String gateway) { route = gateway; }
    @Override public void screenshots(String filepath, String mime) { screenshot = filepath + " " + mime; }
    @Override public void setBrightness(int value) { brightness = value; }
    @Override public void setRotation(String orientation) { rotation = orientation; }
    @Override public String getPrimaryStoragePath() { return primaryPath; }
    @Override public String getSdcardPath() { return sdcardPath; }
    @Override public String getUSBPath() { return usbPath; }

    @Override
    public void setSysDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void setSysTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override public void setDateTime24hour(boolean is24hour) { this.is24hour = is24hour; }

    @Override
    public boolean setEthernetEnabled(boolean enabled) {
        ethernetEnabled = enabled;
        return true;
    }

    @Override public int getEthernetConnectState() {
        return ethernetEnabled && ethernetLink == 1 ? SmatekManager.ST_ETHER_STATE_CONNECTED : SmatekManager.ST_ETHER_STATE_DISCONNECTED;
    }
    @Override public int getEthernetIfaceState() {
        return ethernetEnabled ? SmatekManager.ST_ETHER_IFACE_STATE_UP : SmatekManager.ST_ETHER_IFACE_STATE_DOWN;
    }
    @Override public int getEthernetLinkStatus() { return ethernetLink; }

    @Override
    public String getEthernetIpAddress() {
        return getEthernetConnectState() == SmatekManager.ST_ETHER_STATE_CONNECTED && intranetIp != null ? intranetIp.split("/")[0] : null;
    }

    @Override public void goToSleep() { asleep = true; }
    @Override public void wakeUp() { asleep = false; }
    @Override public void injectInputEvent(InputEvent event) { injected.add(event); }

    @Override
    public void regularBoot(int flag, int place, int mode, int model, int otaResetType) {
        boot = new int[] {flag, place, mode, model, otaResetType};
    }

    @Override public void setFilterPermissionPackageName(String pkgName) { filteredPackage = pkgName; }
    @Override public void writeToNode(String node, String value) { nodes.put(node, value); }
    @Override public String getDataFromNode(String node) { return nodes.get(node); }
    @Override public void setLcdBlackLight(boolean isOpen) { backlight = isOpen; }
    @Override public void registerSmatekListener(ISmatekCallBack callBack) { callback = callBack; }

    @Override
    public void unRegisterSmatekListener(ISmatekCallBack callBack) {
        if (callback != null && callBack != null && callback.asBinder() == callBack.asBinder()) callback = null;
    }
}
