/*
 * Declares the calls this side makes on the remote service: power and sleep control, static and
 * intranet network setup, routes, screenshots, brightness, rotation, date and time, storage paths,
 * ethernet switching and state queries, input injection, and reads and writes of named nodes. It
 * also registers an ISmatekCallBack through which events come back.
 */
package android.os;

import android.view.InputEvent;

/**
 * Vendor firmware service "smatek" as SmatekManager uses it. The firmware provides the service;
 * this side only calls it.
 */
public interface ISmatekService extends IInterface {
    void shutdown() throws RemoteException;

    void reboot() throws RemoteException;

    /**
     * Addresses are passed as strings in this order: address, netmask, gateway, first DNS server
     * and second DNS server.
     */
    void setStaticIpConfiguration(String lan_ip, String netmask, String gateway, String dns1, String dns2) throws RemoteException;

    void isBootConfigureIntranetIP(boolean isDhcp) throws RemoteException;

    void configureIntranetIP(String lan_ip, String netmask) throws RemoteException;

    void addRoute(String gateway) throws RemoteException;

    void screenshots(String filepath, String mime) throws RemoteException;

    void setBrightness(int value) throws RemoteException;

    void setRotation(String orientation) throws RemoteException;

    String getPrimaryStoragePath() throws RemoteException;

    String getSdcardPath() throws RemoteException;

    String getUSBPath() throws RemoteException;

    void setSysDate(int year, int month, int day) throws RemoteException;

    void setSysTime(int hour, int minute) throws RemoteException;

    void setDateTime24hour(boolean is24hour) throws RemoteException;

    boolean setEthernetEnabled(boolean enabled) throws RemoteException;

    int getEthernetConnectState() throws RemoteException;

    int getEthernetIfaceState() throws RemoteException;

    String getEthernetIpAddress() throws RemoteException;

    void eraseAllData() throws RemoteException;

    int getEthernetLinkStatus() throws RemoteException;

    void goToSleep() throws RemoteException;

    void wakeUp() throws RemoteException;

    void injectInputEvent(InputEvent event) throws RemoteException;

    void regularBoot(int flag, int place, int mode, int model, int otaResetType) throws RemoteException;

    void setFilterPermissionPackageName(String pkgName) throws RemoteException;

    void writeToNode(String node, String value) throws RemoteException;

    /**
     * Takes the same kind of node path string that writeToNode takes.
     */
    String getDataFromNode(String node) throws RemoteException;

    void setLcdBlackLight(boolean isOpen) throws RemoteException;

    /**
     * Pairs with unRegisterSmatekListener, which must be passed the same callback object to stop
     * its calls.
     */
    void registerSmatekListener(ISmatekCallBack callback) throws RemoteException;

    void unRegisterSmatekListener(ISmatekCallBack callback) throws RemoteException;
}
