/*
 * Tests PreviewActivity's picture, dial, swipe-back, wallpaper and download. open starts the
 * activity with the colour array and object id extras and idles the looper. The tests then read
 * pixels from the picture, drive views with synthetic touches and check history, files, the system
 * wallpaper and toasts. The denied-download test connects AndPermission's bridge service and
 * answers its permission request with a denial.
 */
package com.simple.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sdsmdg.harjot.crollerTest.Croller;
import com.simple.colorful.ProjectApplication;
import com.simple.colorful.R;
import com.simple.colorful.TestSupport;
import com.simple.colorful.utils.ImageUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * Native graphics mode draws real pixels, so the colour checks can read them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest extends TestSupport {

    /**
     * Idling after setup runs posted work, so the picture is drawn before it is read.
     */
    private static PreviewActivity open(String objectId, String... colors) {
        Intent intent = new Intent(ProjectApplication.getApplication(), PreviewActivity.class)
                .putExtra("BUNDLE_COLOR", colors).putExtra("BUNDLE_OBJECT_ID", objectId);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    private static Bitmap picture(PreviewActivity preview) {
        return ImageUtils.getBitmapFromView(preview.findViewById(R.id.wallpaerPic));
    }

    /**
     * Sends one pointer event at (x, y), stamped now; recycle returns the event to the pool.
     */
    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void previewDrawsTheGradientOrTheSolidColour() {
        Bitmap gradient = picture(open("g0", "#FF0000", "#0000FF"));
        // At 90° the first colour is at the bottom and the second at the top.
        int top = gradient.getPixel(gradient.getWidth() / 2, 1);
        int bottom = gradient.getPixel(gradient.getWidth() / 2, gradient.getHeight() - 2);
        assertTrue(Color.blue(top) > 200 && Color.red(top) < 50);
        assertTrue(Color.red(bottom) > 200 && Color.blue(bottom) < 50);

        Bitmap solid = picture(open("c0_0", "#00FF00"));
        assertEquals(Color.GREEN, solid.getPixel(1, 1));
        assertEquals(Color.GREEN, solid.getPixel(solid.getWidth() - 2, solid.getHeight() - 2));
    }

    @Test
    public void releasingTheDialRedrawsAtItsAngle() {
        PreviewActivity preview = open("g0", "#FF0000", "#0000FF");
        Croller croller = preview.findViewById(R.id.croller);
        float cx = croller.getWidth() / 2f;
        // Dragging from the top centre to the bottom centre is half a turn, so the progress is
        // 180.
        touch(croller, MotionEvent.ACTION_DOWN, cx, 0);
        touch(croller, MotionEvent.ACTION_MOVE, cx, croller.getHeight());
        touch(croller, MotionEvent.ACTION_UP, cx, croller.getHeight());
        assertEquals(180, croller.getProgress());
        // Now left to right, second colour on the left.
        Bitmap turned = picture(preview);
        // Midpoints of the left and right edges.
        int left = turned.getPixel(1, turned.getHeight() / 2);
        int right = turned.getPixel(turned.getWidth() - 2, turned.getHeight() / 2);
        assertTrue(Color.blue(left) > Color.red(left) && Color.red(right) > Color.blue(right));

        // A one-colour card has no second colour; the dial still works on it.
        PreviewActivity solid = open("c0_0", "#00FF00");
        Croller dial = solid.findViewById(R.id.croller);
        // A press at the right edge turns the dial on a one-colour card; the picture must stay
        // green, not turn black or red.
        touch(dial, MotionEvent.ACTION_DOWN, dial.getWidth(), dial.getHeight() / 2f);
        touch(dial, MotionEvent.ACTION_UP, dial.getWidth(), dial.getHeight() / 2f);
        Bitmap green = picture(solid);
        assertEquals(0, Color.red(green.getPixel(1, 1)));
        assertTrue(Color.green(green.getPixel(1, 1)) > 0);
    }

    @Test
    public void swipeFromTheLeftEdgeClosesAndTheHintShowsOnlyOnce() {
        PreviewActivity first = open("g0", "#FF0000", "#0000FF");
        // The hint is shown the first time a preview opens.
        assertEquals(View.VISIBLE, first.findViewById(R.id.txvSlideBack).getVisibility());
        View decor = first.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        // The swipe starts 5 px from the left edge, passes a quarter of the width and ends at 60%,
        // which closes the activity.
        touch(decor, MotionEvent.ACTION_DOWN, 5, y);
        touch(decor, MotionEvent.ACTION_MOVE, decor.getWidth() / 4f, y);
        touch(decor, MotionEvent.ACTION_UP, decor.getWidth() * 0.6f, y);
        assertTrue(first.isFinishing());

        PreviewActivity second = open("g0", "#FF0000", "#0000FF");
        // The hint is remembered as seen, so it stays hidden from then on.
        assertEquals(View.GONE, second.findViewById(R.id.txvSlideBack).getVisibility());
        // A swipe that starts mid-screen does not close, even when it reaches the right edge.
        touch(second.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, decor.getWidth() / 2f, y);
        touch(second.getWindow().getDecorView(), MotionEvent.ACTION_UP, decor.getWidth() - 1, y);
        assertTrue(!second.isFinishing());
    }

    @Test
    public void setWallpaperRecordsHistorySavesThePngAndSetsIt() {
        PreviewActivity preview = open("g3", "#FF0000", "#0000FF");
        preview.findViewById(R.id.btnSettingWallpaper).performClick();
        // History is recorded on the click itself, before any disk task runs.
        assertEquals("g3", ProjectApplication.getApplication().getHistoryList().get(0));
        // Lets the disk task write the PNG and set the wallpaper.
        settle();
        File[] saved = preview.getFilesDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // sameAs compares size, configuration and every pixel, so the saved file and the wallpaper
        // are the same picture.
        assertTrue(png.sameAs(wallpaper));
    }

    @Test
    public void downloadWithStorageSavesToDownloadsAndToastsThePath() {
        // With the permissions granted up front, no request flow starts.
        shadowOf(ProjectApplication.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewActivity preview = open("g0", "#FF0000", "#0000FF");
        preview.findViewById(R.id.imvDownloadWallpaper).performClick();
        settle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("壁纸保存在："));
        // The path is the toast text after its fixed prefix.
        File file = new File(toast.substring("壁纸保存在：".length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.getParentFile());
        // The file name must not contain a colon.
        assertFalse(file.getName(), file.getName().contains(":"));
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void downloadDeniedToastsTheFailure() {
        // The system's part: AndPermission's bridge service, and the user answering "deny".
        ProjectApplication app = ProjectApplication.getApplication();
        // AndPermission binds its bridge by the action "<package>.andpermission.bridge"; the
        // shadow routes that binding to a real BridgeService's binder.
        Intent bridge = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge, new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(bridge));
        PreviewActivity preview = open("g0", "#FF0000", "#0000FF");
        // Clears earlier starts, so that waitFor sees only the bridge's permission activity.
        shadowOf(app).clearNextStartedActivities();
        preview.findViewById(R.id.imvDownloadWallpaper).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        BridgeActivity ask = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is denied under the request code that was asked for.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, denied);
        // The failure toast arrives through the bridge callback, so the looper must run until it
        // appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败，请允许所需权限", ShadowToast.getTextOfLatestToast());
        // The denied download leaves the Downloads directory empty.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);
    }
}
