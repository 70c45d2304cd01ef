package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.LoginActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class BaseActivityTest extends AppTest {

    @Test
    public void aSessionTheServerHasExpiredLogsTheUserOutToTheStart() {
        State.User user = logIn("9876500031");
        user.token = server.state.newToken();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        Intent start = started(profile);
        assertEquals(LandingActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(profile.isFinishing());
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("", prefs.getAccessToken());
        assertFalse(prefs.isLoggedIn());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, start).setup().get();
        assertEquals(LoginActivity.class.getName(), started(landing).getComponent().getClassName());
    }
}
