/*
 * Wraps a system service behind plain Java calls that device apps use for power, network, display,
 * storage paths, time, node access and input injection. It also reads a few values itself from
 * Build, system properties, StatFs and files under /proc and /sys. Each service-backed method
 * forwards its arguments unchanged and catches RemoteException, which then yields no action, null,
 * false, 0 or the matching down or disconnected constant. Listener support works in two steps:
 * addSmatekListener stores one listener and registers the single callback object with the service.
 * That object then forwards key and ethernet notifications to whichever listener is stored at the
 * time. The connect-state and interface-state constants overlap numerically (1 means connecting in
 * one and up in the other), so read each value against the method that returned it.
 */
package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.ISmatekCallBack;
import android.os.ISmatekService;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputEvent;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmatekManager {
    private static String TAG = "SmatekManager";
    /** 以太网接口启用 */
    public static final int ST_ETHER_IFACE_STATE_UP = 1;
    /** 以太网正在连接 */
    public static final int ST_ETHER_STATE_CONNECTING = 1;

    /** 以太网连接断开 */
    public static final int ST_ETHER_STATE_DISCONNECTED = 0;
    /** 以太网连接已连接 */
    public static final int ST_ETHER_STATE_CONNECTED = 2;
    /** 以太网接口关闭 */
    public static final int ST_ETHER_IFACE_STATE_DOWN = 0;

    /**
     * Only the first line of this file is read, and formatKernelVersion parses it.
     */
    private final static String FILENAME_PROC_VERSION = "/proc/version";

    private Context mContext;
    /**
     * Holds one listener at a time, and a later addSmatekListener replaces it. The callback object
     * reads it on every notification, which is why it checks for null.
     */
    ISmatekListener ismatekListener;
    private ISmatekService mService;
    /**
     * Created once per manager, so the same binder object is passed to both register and
     * unregister and the service can match the two calls.
     */
    private SmatekCallBackImpl smatekCallBackImpl = new SmatekCallBackImpl();

    /**
     * Both arguments are kept as given: mContext feeds the storage helpers and mService backs
     * every remote call.
     */
    public SmatekManager(Context context, ISmatekService service) {
        mContext = context;
        mService = service;
    }

    /** 将系统服务的回调转发给已注册的监听 */
    protected class SmatekCallBackImpl extends ISmatekCallBack.Stub {

        SmatekCallBackImpl() {
        }

        @Override
        public void ethernetLinkState(int state) {
            // Notifications that arrive before any listener has been set are dropped.
            if (ismatekListener != null) {
                ismatekListener.ethernetLinkState(state);
            }
        }

        @Override
        public void onKeyEvent(int keyCode, int action) {
            if (ismatekListener != null) {
                ismatekListener.onKeyEvent(keyCode, action);
            }
        }

        @Override
        public ComponentName getDefaultHome() {
            return null;
        }

        @Override
        public void startWpsKeyEvent() {

        }

    };

    /** 获取SDK 版本号 */
    public String getAPIVersion() {
        // Returns the property value, or the fixed default string when the property is unset.
        return SystemProperties.get("persist.sys.smatek", "a64_smatek_v1.0");
    }

    /** 获取设备型号 */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /** 获取Android OS 版本号 */
    public String getAndroidOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 获取设备运行内存 */
    public String getRunningMemory() {
        return getTotalRam(mContext);
    }

    /** 获取设备ROM存储 */
    public String getInternalStorageMemory() {
        return getTotalInternalMemorySize(mContext);
    }

    /** 获取设备ROM 可用存储 */
    public String getInternalFreeStorageMemory() {
        return getSystemStorageFreeSize(mContext);
    }

    /** 获取设备Kernel 版本号 */
    public String getKernelVersion() {
        return getFormattedKernelVersion();
    }

    /** 获取系统版本显示号 */
    public String getBuilderNumberDisplay() {
        return Build.DISPLAY;
    }

    /** 关闭系统 */
    public void shutdown() {
        try {
            // A failed remote call is swallowed, so the caller gets no sign that the request did
            // not reach the service.
            mService.shutdown();
        } catch (RemoteException e) {

        }

    }

    /** 重启系统 */
    public void reboot() {
        try {
            mService.reboot();
        } catch (RemoteException e) {

        }

    }

    /** 配置静态IP */
    public void setStaticIpConfiguration(String lan_ip, String netmask,
                                         String gateway, String dns1, String dns2) {
        try {
            mService.setStaticIpConfiguration(lan_ip, netmask, gateway, dns1,
                    dns2);
        } catch (RemoteException e) {

        }

    }

    /** 是否开机自动启动内网IP */
    public void isBootConfigureIntranetIP(boolean isDhcp) {
        try {
            mService.isBootConfigureIntranetIP(isDhcp);
        } catch (RemoteException e) {

        }

    }

    /** 配置内网IP */
    public void configureIntranetIP(String lan_ip, String netmask) {
        try {
            mService.configureIntranetIP(lan_ip, netmask);
        } catch (RemoteException e) {
        }

    }

    /** 设置默认路由 */
    public void addRoute(String gateway) {
        try {
            mService.addRoute(gateway);
        } catch (RemoteException e) {

        }

    }

    private String getTotalRam(Context context) {
        String path = "/proc/meminfo";
        String memTotalKb = null;
        int totalRam = 0;
        try {
            // An I/O error, an empty file (readLine returns null, so split throws) or a line with
            // no second token all land in the catch, leaving memTotalKb null.
            BufferedReader br = new BufferedReader(new FileReader(path), 8192);
            // Takes the second whitespace-separated token of the first line, the numeric kB
            // amount; \\s+ treats a run of padding spaces as a single separator.
            memTotalKb = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading or parsing failed, memTotalKb stays null and the method returns "0GB".
        if (memTotalKb != null) {
            // MemTotal 以 kB 为单位，换算为 GB 并向上取整
            totalRam = (int) Math
                    .ceil(Float.valueOf(memTotalKb) / (1024 * 1024));
        }

        // Example: 2017356 kB / 1048576 = 1.92, rounded up to 2, giving "2GB"; any positive amount
        // under 1 GB still reports "1GB".
        return totalRam + "GB";
    }

    private String getTotalInternalMemorySize(Context context) {
        String path = Environment.getDataDirectory().getPath();
        // Queries the filesystem that holds the data directory, the device's internal app storage.
        StatFs stat = new StatFs(path);
        long blockSize = 0, totalBlocks = 0;
        blockSize = stat.getBlockSize();
        totalBlocks = stat.getBlockCount();
        // Total bytes are block count times block size in long arithmetic, e.g. 7,000,000 blocks ×
        // 4096 bytes = 28,672,000,000 bytes, which formatFileSize turns into a readable size
        // string.
        long rom = totalBlocks * blockSize;
        return Formatter.formatFileSize(mContext, rom);
    }

    private String getSystemStorageFreeSize(Context context) {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = 0, availableBlocks = 0;
        blockSize = stat.getBlockSize();
        // Available blocks are those usable by apps, which can be fewer than the free blocks
        // because some space is reserved for the system.
        availableBlocks = stat.getAvailableBlocks();
        long rom = availableBlocks * blockSize;
        return Formatter.formatFileSize(context, rom);
    }

    private String getFormattedKernelVersion() {
        try {
            // An IOException while reading yields the same "Unavailable" text that
            // formatKernelVersion returns for a line that does not match.
            return formatKernelVersion(readLine(FILENAME_PROC_VERSION));

        } catch (IOException e) {
            Log.e(TAG,
                    "IO Exception when getting kernel version for Device Info screen",
                    e);

            return "Unavailable";
        }
    }

    /** 设备截屏 */
    public void screenshots(String filepath, String mime) {
        try {
            mService.screenshots(filepath, mime);
        } catch (RemoteException e) {

        }

    }

    /** 设置屏幕亮度 */
    public void setBrightness(int alue) {
        try {
            mService.setBrightness(alue);
        } catch (RemoteException e) {
        }

    }

    /** 设置屏幕旋转方向 */
    public void setRotation(String orientation) {
        try {
            mService.setRotation(orientation);
        } catch (RemoteException e) {
        }

    }

    /** 获取屏幕高度 */
    public int getScreenHeight(Context context) {
        // getRealMetrics reports the full display size including areas taken by system bars,
        // unlike getMetrics; the context argument is used here, not the stored one.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display disp = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getRealMetrics(dm);

        return dm.heightPixels;
    }

    /** 获取屏幕宽度 */
    public int getScreenWidth(Context context) {
        // Same lookup as getScreenHeight but returns the width; both values follow the current
        // rotation.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display disp = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getRealMetrics(dm);

        return dm.widthPixels;
    }

    /** 获取设备存储目录路径 */
    public String getPrimaryStoragePath() {
        try {
            // Null also means the remote call failed, so callers must handle it alongside whatever
            // the service itself returns.
            return mService.getPrimaryStoragePath();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** 获取TF卡路径 */
    public String getSdcardPath() {
        try {
            return mService.getSdcardPath();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** 获取USB路径 */
    public String getUSBPath() {
        try {
            return mService.getUSBPath();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** 设置系统日期 */
    public void setSysDate(int year, int month, int day) {
        try {
            mService.setSysDate(year, month, day);
        } catch (RemoteException e) {
        }

    }

    /** 设置系统时间 */
    public void setSysTime(int hour, int minute) {
        try {
            mService.setSysTime(hour, minute);
        } catch (RemoteException e) {
        }

    }

    /** 设置系统是否显示24小时 */
    public void setDateTime24hour(boolean is24hour) {
        try {
            mService.setDateTime24hour(is24hour);
        } catch (RemoteException e) {
        }

    }

    /** 获取系统以太网MAC地址 */
    public String getEthMacAddress() {
        return getEthernetMacAddress();
    }

    /** 使能以太网 */
    public boolean setEthernetEnabled(boolean enabled) {
        try {
            // False covers both a refused request and a failed remote call.
            return mService.setEthernetEnabled(enabled);
        } catch (RemoteException e) {
            return false;
        }

    }

    /** 获取以太网网络连接状态 */
    public int getEthernetConnectState() {
        try {
            // A failed call reports disconnected rather than throwing, so a caller cannot tell an
            // unreachable service from an unplugged link.
            return mService.getEthernetConnectState();
        } catch (RemoteException e) {
            return ST_ETHER_STATE_DISCONNECTED;
        }
    }

    /** 获取以太网接口状态 */
    public int getEthernetIfaceState() {
        try {
            return mService.getEthernetIfaceState();
        } catch (RemoteException e) {
            return ST_ETHER_IFACE_STATE_DOWN;
        }
    }

    /** 获取以太网网络IP 地址 */
    public String getEthIPAddress() {
        try {
            return mService.getEthernetIpAddress();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** 恢复出厂设置 */
    public void eraseAllData() {
        try {
            mService.eraseAllData();
        } catch (RemoteException e) {

        }
    }

    private String getEthernetMacAddress() {
        // Reads eth0's MAC address from sysfs, returning null when the file is absent or reading
        // fails.
        File f = new File("/sys/class/net/eth0/address");
        try {
            if (!f.exists()) {
                return null;
            }

            // The file holds the address in lower-case colon form followed by a newline;
            // upper-casing and keeping the first 17 characters gives e.g. "00:1A:2B:3C:4D:5E"
            // without the newline.
            return (loadFileAsString("/sys/class/net/eth0/address"))
                    .toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 获取以太网线是否连接 */
    public int getEthernetLinkStatus() {
        try {
            return mService.getEthernetLinkStatus();
        } catch (RemoteException e) {
            // A failed call also yields 0, so 0 alone does not prove the cable is out.
            return 0;
        }

    }

    /** 进入睡眠 */
    public void goToSleep() {
        try {
            mService.goToSleep();
        } catch (RemoteException e) {

        }

    }

    /** 唤醒屏幕 */
    public void wakeUp() {
        try {
            mService.wakeUp();
        } catch (RemoteException e) {

        }

    }

    /** 模拟输入设备事件 */
    public void injectInputEvent(InputEvent event) {
        try {
            mService.injectInputEvent(event);
        } catch (RemoteException e) {

        }

    }

    /** 将启动配置参数交给系统服务 */
    public void regularBoot(int flag, int place, int mode, int model, int otaResetTpye) {
        // The five values go to the service untouched, with no range checks here.
        try {
            mService.regularBoot(flag, place, mode, model, otaResetTpye);
        } catch (RemoteException e) {

        }

    }

    /** 设置权限过滤的App包名 */
    public void setFilterPermissionPackageName(String pkgName) {
        try {
            mService.setFilterPermissionPackageName(pkgName);
        } catch (RemoteException e) {

        }
    }

    /** 写数据到Node */
    public void writeToNode(String node, String value) {
        try {
            // The node path and value pass to the service unchecked, and the service performs the
            // write, not this class.
            mService.writeToNode(node, value);
        } catch (RemoteException e) {

        }
    }

    /** 读取节点数据 */
    public String getDataFromNode(String node) {
        try {
            return mService.getDataFromNode(node);
        } catch (RemoteException e) {
            return null;
        }
    }

    /** 打开关闭背光 */
    public void setLcdBlackLight(boolean isOpen) {
        try {
            mService.setLcdBlackLight(isOpen);
        } catch (RemoteException e) {

        }
    }

    /** 注册监听 */
    public void addSmatekListener(ISmatekListener listener) {
        // The listener is stored before registering, so a notification that arrives right after
        // registration already finds it.
        ismatekListener = listener;
        try {
            mService.registerSmatekListener(smatekCallBackImpl);
        } catch (RemoteException e) {

        }

    }

    /** 移除监听 */
    public void removeSmatekListener(ISmatekListener listener) {
        try {
            // Tells the service to drop the shared callback object, whichever listener is passed.
            mService.unRegisterSmatekListener(smatekCallBackImpl);
        } catch (RemoteException e) {

        }
    }

    private String loadFileAsString(String fileName) throws IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead = 0;
        // Reads 1024-character chunks until read returns -1 at end of file, appending only the
        // numRead characters actually filled.
        while ((numRead = reader.read(buf)) != -1) {
            fileData.append(String.valueOf(buf, 0, numRead));
        }
        reader.close();
        return fileData.toString();
    }

    private String formatKernelVersion(String rawKernelVersion) {
        // Example:
        // Linux version 3.0.31-g6fb96c9 (android-build@build-host.example) \
        // (gcc version 4.6.x-xxx 20120106 (prerelease) (GCC) ) #1 SMP PREEMPT \
        // Thu Jun 28 11:02:39 PDT 2012

        // /proc/version regex pattern
        final String PROC_VERSION_REGEX = "Linux version (\\S+) \\((\\S+?)\\) \\((.+?)\\) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)";
        // Groups: 1 is the kernel release and 2 is the user@host in the first parentheses. 3 is
        // the compiler text in the second parentheses; it is lazy, so it stops at the ") #n" that
        // follows. 4 is the build number such as "#1", and 5 is everything from the first weekday
        // name to the end. Flags such as "SMP PREEMPT" are skipped.
        Pattern p = Pattern.compile(PROC_VERSION_REGEX);
        Matcher m = p.matcher(rawKernelVersion);
        // matches() requires the whole line to fit, so a line with no English weekday abbreviation
        // after the build number gives "Unavailable".
        if (!m.matches()) {
            Log.e(TAG, "Regex did not match on /proc/version: "
                    + rawKernelVersion);
            return "Unavailable";
        } else if (m.groupCount() < 4) {
            Log.e(TAG, "Regex match on /proc/version only returned "
                    + m.groupCount() + " groups");

            return "Unavailable";
        }
        // For the example line this builds three lines: "3.0.31-g6fb96c9 (gcc version ... (GCC)
        // )", then "android-build@build-host.example #1", then "Thu Jun 28 11:02:39 PDT 2012".
        return (new StringBuilder(m.group(1))).append(" (")
                .append(m.group(3)).append(")\n")
                .append(m.group(2)).append(" ").append(m.group(4)).append("\n")
                .append(m.group(5)).toString();

    }

    private String readLine(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename),
                256);
        try {
            // Returns only the first line without its terminator, or null for an empty file; the
            // finally block closes the reader on both paths.
            return reader.readLine();

        } finally {
            reader.close();
        }

    }

}
