/*
 * Tests AdConfig against a local HTTP server that ConfigServer starts on port 8089 with a chosen
 * JSON body. answer() starts that server, or none for a null body, then calls getConfig with a
 * callback that collects booleans. It pumps the main looper until an answer arrives and stops the
 * server in a finally block. The tests check each answer and whether the boolean "isAdOpen" is
 * saved in the package-named preferences. They also check that isGDT follows the saved
 * "isOpenGDTProportion" at its bounds 0 and 100.
 */
package com.renvonix.sdk.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.simple.colorful.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

public class AdConfigTest extends TestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests read AdConfig's saved keys from the preferences file named after the package.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    /** getConfig's answers while the server serves body (null: no server at all). */
    private List<Boolean> answer(String body) throws Exception {
        // A null body starts no server, so nothing listens on 8089 and the request fails.
        HttpServer server = body == null ? null : ConfigServer.start(8089, body);
        try {
            List<Boolean> answers = new ArrayList<>();
            AdConfig.getConfig(context, answers::add);
            // The network answer comes back after getConfig returns, so the looper must run until
            // the callback fires.
            waitFor(() -> !answers.isEmpty());
            return answers;
        } finally {
            // Stopping in finally frees port 8089 for the next call, even when waitFor times out.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    @Test
    public void openAnswerIsSavedAndThenNoLongerAsked() throws Exception {
        assertEquals(List.of(true), answer("[{\"appId\":\"com.simple.colorful\",\"isOpen\":true}]"));
        assertTrue(prefs.getBoolean("isAdOpen", false));
        // With no server now, a fresh answer could only come from what was saved.
        List<Boolean> answers = new ArrayList<>();
        // There is no waitFor here: the saved answer must already be in the list when getConfig
        // returns.
        AdConfig.getConfig(context, answers::add);
        assertEquals(List.of(true), answers);
    }

    @Test
    public void closedMissingAndFailedAnswers() throws Exception {
        // Only the entry whose appId is this package counts, so the other app's true is ignored; a
        // false answer is not saved.
        assertEquals(List.of(false), answer("[{\"appId\":\"com.simple.colorful\",\"isOpen\":false},{\"appId\":\"other\",\"isOpen\":true}]"));
        assertFalse(prefs.contains("isAdOpen"));
        // Ads stay on unless the server names this app as closed.
        assertEquals(List.of(true), answer("[{\"appId\":\"other\",\"isOpen\":false}]"));
        assertEquals(List.of(true), answer("[]"));
        assertEquals(List.of(true), answer("not json"));
        assertEquals(List.of(true), answer(null));
        assertFalse(prefs.contains("isAdOpen"));
    }

    @Test
    public void isGdtFollowsTheSavedProportion() {
        // commit writes synchronously, so isGDT sees the value at once.
        prefs.edit().putInt("isOpenGDTProportion", 0).commit();
        // The check is repeated so that the result must hold on every call, not only once.
        for (int i = 0; i < 30; i++) {
            assertFalse(AdConfig.isGDT(context));
        }
        prefs.edit().putInt("isOpenGDTProportion", 100).commit();
        for (int i = 0; i < 30; i++) {
            assertTrue(AdConfig.isGDT(context));
        }
    }
}
