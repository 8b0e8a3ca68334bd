/*
 * Runs MyService.getAppUpdate against a MockWebServer started by VendorServer. A Result callback
 * records whether a request was made and what came back. A newer version in the answer leads to a
 * DownloadManager request whose id is saved with the update info. A complete broadcast for that id
 * deletes a file that is not this app's APK. Other answers end with an error message, or with
 * none, and no download; a local APK or a missing storage permission is handled without asking the
 * server. Destinations go through LegacyStorageRequest, so files land under
 * Environment.getExternalStorageDirectory.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * App self-update: the local APK in external storage, the update server's answers (served on this machine), the
 * DownloadManager request and the download-complete broadcast that leads to installapp's signature check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfUpdateTest.LegacyStorageRequest.class)
public class SelfUpdateTest {
    /**
     * The app name the update request must send as appname; the built answers carry it too.
     */
    private static final String APP_NAME = "小米账号绑定";

    @Test
    public void newerVersionIsDownloadedAndAForeignApkIsDeletedOnCompletion() throws Exception {
        AppRun run = new AppRun("U9").startService();
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Result result;
        try (MockWebServer server = VendorServer.start()) {
            // versionCode 2 counts as an update for the app under test; versionCode 1 in the next
            // test does not.
            server.enqueue(answer(2, "com.sylanor.xiaomiiot", "Faster start"));
            result = update(run);
            assertUpdateRequest(server);
        }
        // The callback's response is the same text that is saved as update info, and it carries
        // the id of the download request.
        JSONObject info = new JSONObject(result.response);
        assertEquals(info.toString(), Preferences.getUpdateInfo());
        long id = info.getLong("downloadId");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) run.app.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals("https://mall.vendor.example/apk/MIIOT.apk", shadowOf(request).getUri().toString());
        assertEquals(run.app.getString(R.string.app_name), shadowOf(request).getTitle().toString());
        assertEquals("Faster start", shadowOf(request).getDescription().toString());
        // The destination is MIIOT/MIIOT.apk under external storage, which holds only with
        // LegacyStorageRequest in place.
        File apk = new File(Environment.getExternalStorageDirectory(), "MIIOT/MIIOT.apk");
        assertEquals(Uri.fromFile(apk), shadowOf(request).getDestination());

        // The download manager finishes: a file that is not this app's APK lands at the request's destination.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The written file is plain text, so it cannot pass a signature check.
        write(apk);
        // A complete broadcast for another id must leave the file alone; only the saved id leads
        // to the check.
        complete(run, id + 1);
        assertTrue("another download leaves the file", apk.exists());
        complete(run, id);
        assertFalse("the signature check deletes it", apk.exists());
    }

    @Test
    public void otherServerAnswersGiveTheirErrorsAndNoDownload() throws Exception {
        AppRun run = new AppRun("U9").startService();
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Object[][] cases = { // server answer (null: nothing listens), error message (null: none)
                {answer(1, "com.sylanor.xiaomiiot", "Same"), "已经是新版本"},
                {new MockResponse().setBody("[]"), "没有查到该应用的更新信息"},
                {answer(2, "", "No package"), "应用包名为什么为空"},
                {new MockResponse().setResponseCode(500).setBody("<html>error</html>"), null},
                {null, "请检查网络"},
        };
        // One server serves all cases; it is closed for the last case so that the request cannot
        // connect.
        MockWebServer server = VendorServer.start();
        try {
            for (Object[] c : cases) {
                if (c[0] == null) server.close();
                else server.enqueue((MockResponse) c[0]);
                Result result = update(run);
                // With no server there is nothing to take, so the request is checked only for the
                // other cases.
                if (c[0] != null) assertUpdateRequest(server);
                // A 500 with an HTML body must end with no message and no response.
                assertEquals(c[1], result.error);
                assertNull(result.response);
            }
        } finally {
            server.close();
        }
        // None of the answers may save update info or start a download.
        assertEquals("", Preferences.getUpdateInfo());
        assertEquals(0, shadowOf((DownloadManager) run.app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void localApkGoesStraightToInstallWithoutAskingTheServer() throws Exception {
        AppRun run = new AppRun("U9").startService();
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File apk = new File(Environment.getExternalStorageDirectory(), "MIIOT/MIIOT.apk");
        write(apk);
        Result result = new Result();
        // No await here. With a local APK and the permission, the asserts right after expect
        // getAppUpdate to have settled on return, deleting the invalid APK without calling the
        // server.
        run.service.getAppUpdate(result);
        assertFalse("no request to the update server", result.asked);
        assertFalse("no pending update: the APK is deleted", apk.exists());
    }

    @Test
    public void withoutStoragePermissionTheMainScreenOpens() throws Exception {
        AppRun run = new AppRun("U9").startService();
        File apk = new File(Environment.getExternalStorageDirectory(), "MIIOT/MIIOT.apk");
        write(apk);
        Result result = new Result();
        // READ_EXTERNAL_STORAGE is not granted here, so the call must open MainActivity as a new
        // task and leave both the APK and the server untouched.
        run.service.getAppUpdate(result);
        Intent opened = shadowOf(run.app).getNextStartedActivity();
        assertEquals(new ComponentName(run.app, MainActivity.class), opened.getComponent());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(result.asked);
        assertTrue(apk.exists());
    }

    /**
     * A one-element JSON array describing one release; versionName is derived from the code, so 2
     * gives 1.2.
     */
    private static MockResponse answer(int versionCode, String packageName, String remark) throws Exception {
        JSONObject app = new JSONObject().put("packageName", packageName).put("appName", APP_NAME)
                .put("versionCode", versionCode).put("versionName", "1." + versionCode).put("remark", remark)
                .put("filePath", "https://mall.vendor.example/apk/MIIOT.apk");
        return new MockResponse().setBody("[" + app + "]");
    }

    /**
     * Waits up to 20 s for onAfter to release the latch; the assertion fails if the callback never
     * finishes.
     */
    private static Result update(AppRun run) throws Exception {
        Result result = new Result();
        run.service.getAppUpdate(result);
        assertTrue("the update answer arrives", result.done.await(20, TimeUnit.SECONDS));
        return result;
    }

    private static void assertUpdateRequest(MockWebServer server) throws Exception {
        // takeRequest waits up to 5 s and gives null if nothing came, which then fails here with a
        // NullPointerException.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/client/yjyappupdate", url.encodedPath());
        assertEquals("com.sylanor.xiaomiiot", url.queryParameter("packagename"));
        assertEquals(APP_NAME, url.queryParameter("appname"));
    }

    /**
     * Sends the platform's download-complete broadcast for one id, then calls AppRun.idle before
     * the caller checks the file.
     */
    private static void complete(AppRun run, long id) {
        run.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppRun.idle();
    }

    private static void write(File file) throws Exception {
        // Makes MIIOT under external storage if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an APK".getBytes("UTF-8"));
        }
    }

    /**
     * Android's setDestinationInExternalPublicDir for this app (it targets API 28, so it has legacy external
     * storage): the directory under the external storage directory, made if missing. Robolectric's shadow takes the
     * API 29+ path (standard directories only) and puts public directories elsewhere than that storage directory.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real Request behind this shadow, returned so calls can be chained as they are on
         * Android.
         */
        @RealObject private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            // An existing directory is used as it is; one that can't be made throws instead of
            // leaving a bad destination.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("Unable to create " + dir);
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /** The test's callback: the app calls it on okhttp's thread. */
    private static class Result extends HttpCallback<String> {
        /**
         * Released in onAfter; update waits on it before reading the fields.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile because these are written on okhttp's thread and read on the test thread.
         */
        volatile boolean asked;
        volatile String response;
        volatile String error;

        @Override
        public void onBefore(Request request) {
            asked = true;
        }

        @Override
        public void onResponse(String response) {
            this.response = response;
        }

        @Override
        public void onError(Request request, Exception e, String msg) {
            error = msg;
        }

        @Override
        public void onAfter() {
            done.countDown();
        }
    }
}
