/*
 * Callback interface through which key events and ethernet interface states are passed to an app.
 */
package android.app;

public interface ISmatekListener {
    /** 按键事件通知 */
    void onKeyEvent(int keyCode,int keyUpDownState);
    /** 以太网连接状态上报 */
    void ethernetLinkState(int ifacestate);
}
