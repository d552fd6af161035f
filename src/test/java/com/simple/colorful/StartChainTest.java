/*
 * Follows the start of the app: consent dialog, launcher, splash, then MainActivity. The launcher
 * tests read the consent dialog from ShadowDialog, follow its two links to ProblemActivity and
 * check that agreeing or refusing starts or stops the chain. The splash tests run each class in
 * SPLASHES against a config server on port 8089. serveConfig starts it, and stopServer stops it
 * after each test. They check the countdown, the skip button, and that the ad is left out when the
 * config switches it off.
 */
package com.simple.colorful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.renvonix.sdk.ProblemActivity;
import com.simple.colorful.activity.LauncherActivity;
import com.simple.colorful.activity.MainActivity;
import com.simple.colorful.csj.SplashActivityNativeCSJ;
import com.simple.colorful.gdt.SplashActivityNative;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import configserver.ConfigServer;

public class StartChainTest extends TestSupport {

    /**
     * Either splash may follow the launcher, so the splash tests cover both and isSplash accepts
     * both.
     */
    private static final List<Class<? extends Activity>> SPLASHES =
            Arrays.asList(SplashActivityNative.class, SplashActivityNativeCSJ.class);

    /**
     * Set by serveConfig and stopped after each test, so that port 8089 is free again.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveConfig(boolean isOpen) throws Exception {
        // The config names this app; the extra "reMarks" field must not disturb parsing.
        server = ConfigServer.start(8089, "[{\"appId\":\"com.simple.colorful\",\"isOpen\":" + isOpen + ",\"reMarks\":\"test\"}]");
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAsksForConsentWithLinksAndLaterStartsGoStraightToSplash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The consent dialog appears on a first start; the cast assumes it is an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // Without LinkMovementMethod, taps in the message would not reach the spans.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(message);
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(ProblemActivity.class.getName(), intent.getComponent().getClassName());
            ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class, intent).setup().get();
            // The first TextView in the window is taken as the one showing the document.
            String shown = find(problem.getWindow().getDecorView(), TextView.class).getText().toString();
            // The user agreement link opens the agreement, the privacy link the privacy policy.
            assertTrue(word, word.equals("《用户协议》") ? shown.startsWith("公司：") : shown.contains("隐私保护指引"));
        }

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted: starting the splash and finishing the launcher.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isSplash(shadowOf(launcher).getNextStartedActivity()));
        assertTrue(launcher.isFinishing());

        // Storage is not reset within a test, so the second launcher sees the earlier consent and
        // shows no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(isSplash(shadowOf(second).getNextStartedActivity()));
    }

    @Test
    public void disagreeClosesTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        // Refusing finishes the launcher and starts nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private static boolean isSplash(Intent intent) {
        return SPLASHES.stream().anyMatch(c -> c.getName().equals(intent.getComponent().getClassName()));
    }

    @Test
    public void splashShowsTheAdCountsDownAndOpensMainWithThreeTabs() throws Exception {
        serveConfig(true);
        for (Class<? extends Activity> splashClass : SPLASHES) {
            Activity splash = Robolectric.buildActivity(splashClass).setup().get();
            FrameLayout container = splash.findViewById(R.id.splash_container);
            // The ad arrives through the HTTP thread, so the looper is pumped in real time until
            // it has content.
            waitFor(() -> container.getChildCount() > 0);
            assertNotNull(find(container, TextView.class));
            ProgressBar progress = find(splash.findViewById(R.id.progressContainer), ProgressBar.class);
            List<Integer> percents = new ArrayList<>();
            Intent next = null;
            // Moves up to 8 s of app time in 500 ms steps and stops at the first started activity;
            // a progress value is recorded only when it changes.
            for (int ms = 0; ms <= 8000 && next == null; ms += 500) {
                idleFor(500);
                if (percents.isEmpty() || percents.get(percents.size() - 1) != progress.getProgress()) {
                    percents.add(progress.getProgress());
                }
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Rising steps of one 3-5 s countdown, ending full.
            assertTrue(percents.toString(), percents.size() >= 3 && percents.get(percents.size() - 1) == 100);
            for (int i = 1; i < percents.size(); i++) {
                assertTrue(percents.toString(), percents.get(i) > percents.get(i - 1));
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The third tab is the history tab.
        assertEquals("历史", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void skipButtonOpensMainAtOnce() throws Exception {
        serveConfig(true);
        for (Class<? extends Activity> splashClass : SPLASHES) {
            Activity splash = Robolectric.buildActivity(splashClass).setup().get();
            View skip = splash.findViewById(R.id.mBtnSkip);
            waitFor(() -> skip.getVisibility() == View.VISIBLE);
            // Two taps must still give exactly one start of MainActivity.
            skip.performClick();
            skip.performClick();
            idleFor(1000);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // One more second passes to check that neither the countdown nor the second tap starts
            // MainActivity again.
            idleFor(1000);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void adSwitchedOffForThisAppSkipsTheAd() throws Exception {
        serveConfig(false);
        for (Class<? extends Activity> splashClass : SPLASHES) {
            Activity splash = Robolectric.buildActivity(splashClass).setup().get();
            // peek leaves the intent in place and waits until the splash has moved on.
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // With ads off, no ad view is added and the skip button is not shown.
            assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());
            assertFalse(splash.findViewById(R.id.mBtnSkip).getVisibility() == View.VISIBLE);
        }
    }
}
