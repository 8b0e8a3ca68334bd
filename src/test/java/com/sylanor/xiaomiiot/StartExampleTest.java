/*
 * Plays out a first start in the order Android would use. The service is created and started, its
 * binder is wired for bindService, and then MainActivity is set up. The test waits until the
 * not-activated dialog appears. It renders the activity and the dialog to PNG files, prints their
 * visible texts, and checks the service's notactive flag and the dialog's title and MAC message.
 */
package com.sylanor.xiaomiiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would (Robolectric plays Android's part) and shows what the screen shows.
 * Run: mvn -B -q test -Dtest=StartExampleTest   (screenshots: target/screen.png, target/dialog.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExampleTest {

    @Test
    public void freshInstallShowsTheNotActivatedDialogWithTheMac() throws Exception {
        // Android's part: the Application is up (Robolectric ran MiApplication.onCreate); now the service it started
        // is created and given its start command, and the activity's bindService gets the service's binder.
        MiApplication app = (MiApplication) RuntimeEnvironment.getApplication();
        Intent serviceIntent = new Intent(app, MyService.class);
        // create and then startCommand with flags 0 and start id 1, as Android calls onCreate and
        // onStartCommand.
        MyService service = Robolectric.buildService(MyService.class, serviceIntent).create().startCommand(0, 1).get();
        // Must happen before the activity is set up, so the activity's bindService receives this
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, MyService.class), service.onBind(serviceIntent));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Let the app's threads (the key server request) and the main looper run.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        save(activity.getWindow().getDecorView(), "target/screen.png");
        System.out.println("Screen: " + texts(activity.getWindow().getDecorView()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the not-activated dialog shows", dialog != null && dialog.isShowing());
        save(dialog.getWindow().getDecorView(), "target/dialog.png");
        System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));

        assertTrue(MyService.notactive);
        ShadowAlertDialog shadowDialog = shadowOf(dialog);
        assertEquals(app.getString(R.string.tishi), shadowDialog.getTitle().toString());
        // The dialog's message must be the MAC address alone.
        assertEquals("00:11:22:33:44:55", shadowDialog.getMessage().toString());
    }

    private static String texts(View view) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A TextView, buttons included, gives its text in brackets, and its children are not
        // walked.
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void save(View view, String path) throws Exception {
        // Width exactly 480 px and height up to 800 px; the view is then laid out at the measured
        // size so the bitmap matches it.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
