/*
 * Drives the onboarding screens with Robolectric: the pager's next button, the skip button, the
 * name screen, and a second launch that must bypass them. Every step reads the activity the app
 * asked to start through next, so the assertions check the app's own navigation.
 */
package com.jalnedex.augmont.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LandingActivityTest extends AppTest {

    /**
     * Returns the class of the activity this screen asked to start next, or null when it started
     * none, so a refused step can be asserted as null.
     */
    private static Class<?> next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : shadowOf(started).getIntentClass();
    }

    @Test
    public void nextWalksThePagesAndStartLeadsThroughTheNameToLogin() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewPager pager = landing.findViewById(R.id.view_pager);
        Button nextButton = landing.findViewById(R.id.btn_next);
        // Four taps move the pager from page 0 to page 4 and check each index; on the fifth page
        // the same button reads Start.
        for (int page = 1; page < 5; page++) {
            nextButton.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Start", nextButton.getText().toString());

        nextButton.performClick();
        assertEquals(EnterNameActivity.class, next(landing));
        assertTrue(landing.isFinishing());

        EnterNameActivity name = Robolectric.buildActivity(EnterNameActivity.class).setup().get();
        name.findViewById(R.id.btn_next).performClick();
        // With the name left empty, the tap starts nothing.
        assertEquals(null, next(name));
        ((EditText) name.findViewById(R.id.et_name)).setText("Asha");
        name.findViewById(R.id.btn_next).performClick();
        assertEquals(LoginActivity.class, next(name));

        // A fresh launch after the name was given goes straight to login.
        Activity secondLaunch = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertEquals(LoginActivity.class, next(secondLaunch));
    }

    @Test
    public void skipLeavesTheOnboarding() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btn_skip).performClick();
        assertEquals(EnterNameActivity.class, next(landing));
        assertTrue(landing.isFinishing());
    }
}
