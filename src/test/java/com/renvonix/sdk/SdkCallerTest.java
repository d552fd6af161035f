/*
 * Robolectric tests that drive the GDT and CSJ ad holders through an activity with a native
 * container, a banner container and a message view. Each test waits, using TestSupport's waitFor,
 * until a view whose text is AD appears in a container or in a newly shown dialog. They also check
 * that the message view is hidden once a native ad loads. Further tests check that the CSJ banner
 * fills its container's width at xhdpi and that the permission request follows a once-a-day rule.
 */
package com.renvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.sdk.csj.CSJAdManagerHolder;
import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.simple.colorful.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SdkCallerTest extends TestSupport {

    /** The README's example caller. */
    public static class AdsActivity extends AppCompatActivity {
        /**
         * Package-private so the tests can pass these views to the loaders and inspect them
         * afterwards.
         */
        FrameLayout nativeContainer;
        FrameLayout bannerContainer;
        TextView backMsg;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            backMsg = new TextView(this);
            // The tests expect loading a native ad to set this view to GONE.
            backMsg.setText("Thanks for your support");
            nativeContainer = new FrameLayout(this);
            bannerContainer = new FrameLayout(this);
            root.addView(backMsg);
            root.addView(nativeContainer);
            root.addView(bannerContainer);
            setContentView(root);
        }
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Searches each shown dialog's whole decor view, so the text may appear anywhere in
            // the dialog.
            if (showsText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the shown dialogs that contain an AD text; ShadowDialog keeps every shown dialog
     * until it is reset, so the count only grows between resets.
     */
    private static long adDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> showsText(d.getWindow().getDecorView(), "AD")).count();
    }

    /**
     * Takes the count before loading, so a dialog from an earlier load cannot satisfy the wait; it
     * passes only when a new AD dialog appears.
     */
    private static void waitForFullScreenAd(Runnable load) {
        long before = adDialogs();
        load.run();
        waitFor(() -> adDialogs() > before);
    }

    @Test
    public void eachLoaderShowsItsAd() {
        // setup() runs create, start, resume and visible, so the containers are attached before
        // loading.
        AdsActivity gdt = Robolectric.buildActivity(AdsActivity.class).setup().get();
        GDTAdManagerHolder.loadNativeExpressAD(gdt, gdt.nativeContainer, gdt.backMsg);
        GDTAdManagerHolder.loadUnifiedBannerView(gdt, gdt.bannerContainer, "banner-id");
        waitFor(() -> showsText(gdt.nativeContainer, "AD") && showsText(gdt.bannerContainer, "AD"));
        assertEquals(View.GONE, gdt.backMsg.getVisibility());
        waitForFullScreenAd(() -> GDTAdManagerHolder.loadUnifiedInterstitialAD(gdt));
        waitForFullScreenAd(() -> GDTAdManagerHolder.loadRewardVideoAD(gdt));
        // Checks that the load-success tip appeared in some dialog shown during the GDT loads.
        assertTrue(dialogShows("加载成功，即将显示"));

        AdsActivity csj = Robolectric.buildActivity(AdsActivity.class).setup().get();
        CSJAdManagerHolder.loadNativeExpressAd(csj, csj.nativeContainer, csj.backMsg);
        CSJAdManagerHolder.loadBannerExpressAd(csj, csj.bannerContainer, "banner-id");
        waitFor(() -> showsText(csj.nativeContainer, "AD") && showsText(csj.bannerContainer, "AD"));
        assertEquals(View.GONE, csj.backMsg.getVisibility());
        waitForFullScreenAd(() -> CSJAdManagerHolder.loadFullScreenVideoAd(csj));
        ShadowDialog.reset(); // forget GDT's tip, so the check below sees CSJ's own
        waitForFullScreenAd(() -> CSJAdManagerHolder.loadRewardVideoAD(csj));
        // Passes only if the CSJ reward load itself showed the tip after the reset.
        assertTrue(dialogShows("加载成功，即将显示"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void csjBannerIsAskedForInDpSoItFitsTheScreen() {
        // At xhdpi the density is 2, so dp and pixels differ; the banner child must come out
        // exactly as wide as its container.
        AdsActivity csj = Robolectric.buildActivity(AdsActivity.class).setup().get();
        CSJAdManagerHolder.loadBannerExpressAd(csj, csj.bannerContainer, "banner-id");
        // Waits until the banner view is added and laid out with a non-zero width.
        waitFor(() -> csj.bannerContainer.getChildCount() > 0 && csj.bannerContainer.getChildAt(0).getWidth() > 0);
        assertEquals(csj.bannerContainer.getWidth(), csj.bannerContainer.getChildAt(0).getWidth());
    }

    @Test
    public void adPermissionsAreAskedOnceADayAfterTheFirstDay() {
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The first call returns false and requests five permissions in one request.
        assertFalse(GDTAdManagerHolder.checkAndRequestPermission(activity));
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(5, first.requestedPermissions.length);

        // A second call on the same day makes no new request, so the last request object is still
        // the first one.
        assertFalse(GDTAdManagerHolder.checkAndRequestPermission(activity));
        assertSame(first, shadow.getLastRequestedPermission());

        // Moving the stored permissionTime back 24 hours makes the next call treat the first day
        // as over.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong("permissionTime", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        // A new request object now appears, which shows the request was made again.
        assertFalse(GDTAdManagerHolder.checkAndRequestPermission(activity));
        ShadowActivity.PermissionsRequest nextDay = shadow.getLastRequestedPermission();
        assertNotSame(first, nextDay);

        // From the second day on every call checks; with everything granted nothing is asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(GDTAdManagerHolder.checkAndRequestPermission(activity));
        assertSame(nextDay, shadow.getLastRequestedPermission());
    }
}
