/*
 * Checks what happens when the server rejects the stored session. Giving the user a new token
 * leaves the app with a stale one, so the home screen's calls are refused. The app must send the
 * user to the landing screen exactly once and clear the stored token and login flag. The landing
 * screen then goes on to login.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class BaseActivityTest extends AppTest {

    @Test
    public void aSessionTheServerHasExpiredLogsTheUserOutToTheStartOnce() {
        State.User user = logIn("9876500031");
        user.token = server.state.newToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the home screen's calls are all refused

        Intent start = started(main);
        assertEquals(LandingActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Two seconds of waiting let the remaining refusals arrive. None of them may start a
        // second screen.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end); // the other refusals come back
        assertNull(shadowOf(main).getNextStartedActivity());
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("", prefs.getAccessToken());
        assertFalse(prefs.isLoggedIn());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, start).setup().get();
        assertEquals(LoginActivity.class.getName(), started(landing).getComponent().getClassName());
    }
}
