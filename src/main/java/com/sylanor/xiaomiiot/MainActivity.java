/*
 * Lets this device be bound to an account by showing a QR code of a bind key from MiotHostManager,
 * and shows two switch buttons once it is bound. On create it binds to MyService and installs its
 * own listener on it. The service's callbacks then either request a new key or swap the screen
 * between the QR layout and the switch layout. Clicking a switch writes 1 or 0 to a file through a
 * root shell when Preferences reports a hardware switch, then sends a local-change broadcast. The
 * receiver registered here redraws the switch backgrounds on that broadcast, and on the not-active
 * broadcast shows a blocking dialog with the Wi-Fi MAC. The isgetingKey flag is shared by all
 * these paths to keep key requests from overlapping.
 */
package com.sylanor.xiaomiiot;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xiaomi.miot.host.manager.MiotHostManager;
import com.xiaomi.miot.typedef.error.MiotError;
import com.xiaomi.miot.typedef.exception.MiotException;
import com.xiaomi.miot.typedef.listener.BindKeyListener;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imageView;
    Button button;
    Button switch1_btn;
    Button switch2_btn;
    TextView tips_textView;
    MyService myService;
    String TAG = "MainActivity";
    /**
     * True from the moment getBindKey starts a request until its success or failure callback runs,
     * or until the request throws. Callers check it so a second request is not started while one
     * is pending.
     */
    boolean isgetingKey = false;
    /**
     * Installed on MyService when the connection comes up. Its callbacks may arrive off the UI
     * thread, which is why the two account callbacks post their view changes through
     * runOnUiThread.
     */
    MyService.OnMyseviceListener mseviceListener = new MyService.OnMyseviceListener() {
        @Override
        public void onRestMiService() {

        }

        @Override
        public void onBindMiService() {
            if(!isgetingKey){
                getBindKey();
            }
        }

        @Override
        public void CheckBindListener(boolean isRegist) {
            if(!isRegist){
               getBindKey();
            }
        }

        @Override
        public void BindMiAccount() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                    tips_textView.setVisibility(View.INVISIBLE);
                    button.setText(R.string.unbind);
                    switch1_btn.setVisibility(View.VISIBLE);
                    switch2_btn.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void UnBindMiAccount() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.VISIBLE);
                    tips_textView.setText(getString(R.string.keytime));
                    tips_textView.setVisibility(View.VISIBLE);
                    button.setText(R.string.refreshkey);
                    switch1_btn.setVisibility(View.INVISIBLE);
                    switch2_btn.setVisibility(View.INVISIBLE);
                    if(!isgetingKey){
                        getBindKey();
                    }
                }
            });
        }
    };

    public ServiceConnection sConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MyService.ServiceBinder binder = (MyService.ServiceBinder) service;
            myService = binder.getService();
            myService.myseviceListener = mseviceListener;
            // A key is fetched straight away when the service already reports isMiBind, unless a
            // request is already pending.
            if(myService.isMiBind && !isgetingKey){
                getBindKey();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            myService = null;
        }
    };
    private changeSources changeSourcesReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView = findViewById(R.id.imageView);
        button = findViewById(R.id.button);
        switch1_btn = findViewById(R.id.switch1_btn);
        switch2_btn = findViewById(R.id.switch2_btn);
        tips_textView = findViewById(R.id.tips_textView);
        button.setOnClickListener(this);
        switch1_btn.setOnClickListener(this);
        switch2_btn.setOnClickListener(this);

        // The switches start hidden and only become visible once the device is bound. Their
        // backgrounds are still set from the service's static flags so they are correct when they
        // first appear.
        switch1_btn.setVisibility(View.INVISIBLE);
        switch2_btn.setVisibility(View.INVISIBLE);
        showSwitch1(MyService.switchone);
        showSwitch2(MyService.switchtwo);
        Intent intent = new Intent(this,MyService.class);
        bindService(intent,sConnection,BIND_AUTO_CREATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the storage write permission is checked, but the whole set is requested under
            // code 11 if it is missing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.VIBRATE
                        },
                        11);
            }
        }
        // Registered after bindService and removed in onDestroy. Both broadcast actions must be
        // listed here for onReceive to see them.
        changeSourcesReceiver = new changeSources();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylanor.switch.local.change");
        filter.addAction("com.sylanor.tuya.notactive");
        registerReceiver(changeSourcesReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the not-active broadcast on every resume, so the blocking dialog appears again
        // each time the screen comes back while the flag is set.
        if(MyService.notactive){
            sendBroadcast(new Intent("com.sylanor.tuya.notactive"));
        }
    }

    private void getBindKey(){
        try {
            isgetingKey = true;
            // The listener runs on the SDK's thread. Each callback clears isgetingKey before
            // posting its view work to the UI thread.
            MiotHostManager.getInstance().getBindKey(new BindKeyListener() {
                @Override
                public void onSucceed(String bindKey, int expireTime) {
                    Log.e(TAG, "GetBindKey successed!");
                    Log.e(TAG, "expire: " + expireTime);
                    isgetingKey = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           if(imageView != null){
                               // 200 by 200 pixels. generateBitmap returns null on an encoding
                               // error, and setImageBitmap then shows an empty image.
                               imageView.setImageBitmap(generateBitmap(bindKey,200,200));
                           }else {
                               imageView = findViewById(R.id.imageView);
                               imageView.setImageBitmap(generateBitmap(bindKey,200,200));
                           }
                            imageView.setVisibility(View.VISIBLE);
                            button.setText(R.string.refreshkey);

                            // Integer division of expireTime by 60. For example, 600 gives "10"
                            // and 59 gives "0", which is then filled into the keytime format
                            // string.
                            String keyTimeText = String.format(getString(R.string.keytime),(expireTime / 60)+"");
                            if(tips_textView != null){
                                tips_textView.setText(keyTimeText);
                            }else {
                                tips_textView = findViewById(R.id.tips_textView);
                                tips_textView.setText(keyTimeText);
                            }
                            tips_textView.setVisibility(View.VISIBLE);
                            switch1_btn.setVisibility(View.INVISIBLE);
                            switch2_btn.setVisibility(View.INVISIBLE);
                        }
                    });
                    //检查APP是否有更新
                    myService.getAppUpdate(new HttpCallback<String>() {
                        @Override
                        public void onResponse(String response) {

                        }

                        @Override
                        public void onError(Request request, Exception e, String errMsg) {

                        }
                    });
                }
                @Override
                public void onFailed(MiotError error) {
                    Log.e(TAG, "getBindKey failed: " + error.toString());
                    isgetingKey = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tips_textView.setText(error.getMessage());
                            // For this code the screen switches to the bound layout, the same one
                            // BindMiAccount shows. For any other code the error message stays
                            // visible under the QR area.
                            if(error.getCode() == -6){//已经绑定错误
                                tips_textView.setVisibility(View.INVISIBLE);
                                imageView.setVisibility(View.INVISIBLE);
                                button.setText(R.string.unbind);
                                switch1_btn.setVisibility(View.VISIBLE);
                                switch2_btn.setVisibility(View.VISIBLE);
                            }else {
                                tips_textView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        } catch (MiotException e) {
            // Sleeps one second on the calling thread, queues a fresh MainActivity launch in a new
            // task, and then ends the whole process with System.exit(0).
            e.printStackTrace();
            isgetingKey = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(0);
        }
    }


    /**
     * Encodes content as a UTF-8 QR code and copies the BitMatrix into a row-major pixel array.
     * For example, with width 200, pixel x=5, y=2 lands at index 2*200+5=405. Returns null if
     * encoding throws.
     */
    public Bitmap generateBitmap(String content,int widthPix,int heightPix) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET,"utf-8");
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,widthPix,heightPix,hint);
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules are black and unset ones light grey. The values carry no
                        // alpha, which the RGB_565 bitmap ignores anyway.
                        pixels[y * widthPix + x] = 0x000000;
                    } else {
                        pixels[y * widthPix + x] = 0xe5e7e8;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix,heightPix, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When Preferences reports a hardware switch, the passed state is replaced by the file
     * contents. Only an exact "1" means on, so a missing or empty file reads as off.
     */
    private void showSwitch1(boolean on){
        if(Preferences.getHasSwitch()){
            String switch_state = readShFile(MiApplication.kaiguan1);
            if (switch_state.equals("1")) {
                on = true;
            }else {
                on = false;
            }
        }
        if (on) {
            switch1_btn.setBackgroundResource(R.drawable.switch_item_bg);
        }else {
            switch1_btn.setBackgroundResource(R.drawable.switch_item_bg_close);
        }
    }
    /**
     * Same rule as showSwitch1, applied to the second switch file and button.
     */
    private void showSwitch2(boolean on){
        if(Preferences.getHasSwitch()){
            String switch_state = readShFile(MiApplication.kaiguan2);
            if (switch_state.equals("1")) {
                on = true;
            }else {
                on = false;
            }
        }

        if (on) {
            switch2_btn.setBackgroundResource(R.drawable.switch_item_bg);
        }else {
            switch2_btn.setBackgroundResource(R.drawable.switch_item_bg_close);
        }
    }

    /**
     * Joins all lines with no separator, so a file holding "1" plus a newline yields "1". Returns
     * "" when the path is not a regular file or reading fails.
     */
    public String readShFile(String filePath) {
        String fileContent = "";
        try {
            File f = new File(filePath);
            if (f.isFile() && f.exists()) {        //判断文件是否存在
                InputStreamReader read = new InputStreamReader(new FileInputStream(f), "UTF-8");
                BufferedReader reader = new BufferedReader(read);
                String line;
                while ((line = reader.readLine()) != null) {
                    fileContent += line;
                }
                // Closing the outer reader also closes the FileInputStream it wraps.
                read.close();
            } else {
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return fileContent;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration and binding made in onCreate, in the same lifetime.
        unregisterReceiver(changeSourcesReceiver);
        unbindService(sConnection);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The button label decides the action: while it reads refreshkey a new key is
                // fetched, otherwise the click means unbind and the service is reset. The click is
                // ignored if the service is not connected yet.
                if(button.getText().equals(getString(R.string.refreshkey))){
                    getBindKey();
                }else {
                    if(myService != null){
                        Toast.makeText(this, "正在解绑请稍后", Toast.LENGTH_SHORT).show();
                        myService.reset();
                    }
                }
                break;
            case R.id.switch1_btn:
                if(Preferences.getHasSwitch()){
                    // The new state is the inverse of the service's static flag, written to the
                    // switch file as 1 or 0 through a root shell.
                    if(!MyService.switchone){
                        execRootCmd( "echo 1 > " + MiApplication.kaiguan1);
                    }else {
                        execRootCmd("echo 0 > " + MiApplication.kaiguan1);
                    }
                }
                Intent intent1 = new Intent("com.sylanor.switch.local.change");
                intent1.putExtra("from", "MIIOT");
                // The broadcast carries the intended new state, so the receiver can draw it before
                // MyService.switchone changes. With a hardware switch, showSwitch1 still reads the
                // file instead.
                intent1.putExtra("switch1",!MyService.switchone);
                sendBroadcast(intent1);
                break;
            case R.id.switch2_btn:
                if(Preferences.getHasSwitch()){
                    if(!MyService.switchtwo){
                        execRootCmd( "echo 1 > " + MiApplication.kaiguan2);
                    }else {
                        execRootCmd("echo 0 > " + MiApplication.kaiguan2);
                    }
                }
                Intent intent2 = new Intent("com.sylanor.switch.local.change");
                intent2.putExtra("from", "MIIOT");
                // Same pattern as the first switch. With a hardware switch present, execRootCmd
                // has already sent a broadcast without switch extras before this one.
                intent2.putExtra("switch2",!MyService.switchtwo);
                sendBroadcast(intent2);
                break;
            default:
                break;
        }

    }
    /**
     * Working directory remembered across calls; each call opens a new su shell and first changes
     * into it.
     */
    String curPwd = "/";
    /**
     * Writes the cd, the command and exit to a new su process, then reads its stdout until EOF and
     * waits for it. The returned list starts with a label line followed by each output line.
     * Errors are only printed, so a failed run returns just the label.
     */
    public ArrayList<String> execRootCmd(String cmd) {
        Log.i("执行命令", cmd);
        ArrayList<String> result = new ArrayList<String>();
        DataOutputStream dos = null;
        DataInputStream dis = null;
        try {
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            dis = new DataInputStream(p.getInputStream());
            //设置当前工作目录
            dos.writeBytes("cd " + curPwd + "\n");
            dos.flush();
            result.add("执行命令： " + cmd);
            //执行cd命令改变工作目录
            int cdindex = cmd.indexOf("cd");
            if (-1 != cdindex) {
                //从 “cd " 后截取字符串
                cdindex = cdindex + 3;
                char[] dirChars = new char[cmd.length() - cdindex];
                System.arraycopy(cmd.toCharArray(), cdindex, dirChars, 0, cmd.length() - cdindex);
                curPwd = new String(dirChars);
            }
            //执行命令
            dos.writeBytes(cmd + "\n");
            dos.flush();
            // Without exit the shell would stay open and the readLine loop would never reach EOF.
            dos.writeBytes("exit\n");
            dos.flush();
            String line = null;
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
        // Commands that touch either switch file also trigger a broadcast with no switch extras,
        // so the receiver falls back to the service flags, or to the files when a hardware switch
        // is present.
        if(cmd.contains(MiApplication.kaiguan1)||cmd.contains(MiApplication.kaiguan2)){
            Intent intent = new Intent("com.sylanor.switch.local.change");
            intent.putExtra("from", "MIIOT");
            sendBroadcast(intent);
        }
        return result;
    }

    /**
     * Cached result of getNewMac; once it holds a non-empty value the interfaces are not read
     * again.
     */
    String wifimac = null;
    public String getNewMac() {
        try {
            if (wifimac == null || wifimac.equals("")) {
                WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                boolean wifiEnable = true;
                // Wi-Fi is switched on so wlan0 can report an address. wifiEnable remembers
                // whether it has to be switched back off afterwards.
                if (!manager.isWifiEnabled()) {
                    manager.setWifiEnabled(true);
                    wifiEnable = false;
                }
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!nif.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        if (!wifiEnable) {
                            manager.setWifiEnabled(false);
                        }
                        return null;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is printed as two hex digits plus a colon, and the trailing
                        // colon is removed below. For example, bytes 1A 2B 3C 4D 5E 6F give
                        // "1A:2B:3C:4D:5E:6F".
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    if (!wifiEnable) {
                        //WIFI原来是关闭的，但是读取mac之后恢复之前的状态
                        manager.setWifiEnabled(false);
                    }
                    wifimac = macBuilder.toString().toUpperCase();
                    // This all-but-one-zero address is mapped to null, so nothing is cached and
                    // the next call reads the interfaces again.
                    if (wifimac.equals("02:00:00:00:00:00")) {
                        wifimac = null;
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return wifimac;
    }
    /**
     * Handles both actions registered in onCreate. For switch changes, extras are used only when
     * the sender marked itself MIIOT; otherwise the service's static flags are redrawn.
     */
    private class changeSources extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if("com.sylanor.switch.local.change".equals(intent.getAction())){
                if("MIIOT".equals(intent.getStringExtra("from"))){
                    if(intent.hasExtra("switch1")){
                        showSwitch1(intent.getBooleanExtra("switch1",false));
                    }else {
                        showSwitch1(MyService.switchone);
                    }
                    if(intent.hasExtra("switch2")){
                        showSwitch2(intent.getBooleanExtra("switch2",false));
                    }else {
                        showSwitch2(MyService.switchtwo);
                    }
                }else {
                    showSwitch1(MyService.switchone);
                    showSwitch2(MyService.switchtwo);
                }
            }else if("com.sylanor.tuya.notactive".equals(intent.getAction())){
                // The dialog cannot be dismissed. Its MAC message may be null, and its only button
                // stops MyService and closes this screen.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(MainActivity.this.getResources().getString(R.string.tishi))
                        .setMessage(getNewMac())
                        .setPositiveButton(MainActivity.this.getResources().getString(R.string.j_pickerview_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                stopService(new Intent(getApplicationContext(), MyService.class));
                                finish();
                            }
                        }).setCancelable(false);
                AlertDialog ad = dialog.create();
                ad.setCancelable(false);
                ad.show();
            }
        }
    }

}
