/*
 * Runs the app end to end and leaves a picture of each screen it reaches. run builds the launcher,
 * saves it, and taps the positive button if a consent dialog is showing. It then moves the main
 * looper on in 250 ms steps, sleeping briefly between steps. Whenever an activity has been
 * started, run builds it from its intent, lets disk work settle and saves it. save draws the
 * activity's window and any showing dialog into one bitmap and writes a numbered PNG.
 */
package com.simple.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.simple.colorful.activity.LauncherActivity;
import com.simple.colorful.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test suite): starts the app from its launcher under
 * Robolectric, agrees to the first-start consent, and follows each screen it opens for
 * -DappSeconds of app time (12 by default), saving a PNG of every screen under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends TestSupport {

    /**
     * The path is relative to the working directory.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts saved shots so that file names sort in the order the screens were taken.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        Activity current = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        save(current);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog appears only on a first start, so a later run passes without a click.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Example: the default of 12 gives 12000 ms, which is 48 steps of 250 ms.
        long appMillis = Long.getLong("appSeconds", 12) * 1000;
        for (long t = 0; t < appMillis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // idleFor only moves the looper clock; the real sleep gives background threads time to
            // finish their work.
            Thread.sleep(50);
            // getNextStartedActivity consumes the intent, so each started activity is built once.
            Intent next = shadowOf(current.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The intent is passed on so that the new activity gets its extras; asSubclass
                // throws if the class is not an Activity.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                // Disk results are posted first, then 100 ms lets the screen draw before the
                // capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                save(current);
            }
        }
        save(current);
    }

    /** The activity's window with any dialog it shows drawn over it, centred. */
    private void save(Activity activity) throws Exception {
        Bitmap bitmap = ImageUtils.getBitmapFromView(activity.getWindow().getDecorView());
        Canvas canvas = new Canvas(bitmap);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog, as a real dialog's scrim does.
            canvas.drawColor(0x99000000);
            // Example: with a 1080 px bitmap and an 800 px dialog, the dialog is shifted right by
            // (1080 - 800) / 2 = 140 px.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Example: the first shot becomes 01-LauncherActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
