/*
 * Drives the profile screen end to end against the test server's state. It opens the screen
 * through the main screen's More list and checks that a save without a state is refused before
 * anything is sent. It then saves a full profile and sees it loaded again, checks where a new user
 * coming from the OTP screen goes after saving, and checks that a logout leaves nothing for the
 * next user. The steps depend on their order, since each later screen reads what the earlier save
 * stored on the server and in preferences.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.tap;
import static com.jalnedex.augmont.activity.Screens.text;
import static com.jalnedex.augmont.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.MoreFragmentTest;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class ProfileActivityTest extends AppTest {

    /** The main screen's drawer row "More", then the More list's row: the intent it starts. */
    static Intent openFromMore(int row) {
        // A fresh main screen on each call, so the drawer and the More list are built anew rather
        // than reused from an earlier call.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.drawerList), 6);
        // Runs the fragment change the drawer tap posted; without this idle, rv_more would not be
        // found on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.rv_more), row);
        // The More row only starts its screen; the intent is returned so callers can build that
        // activity themselves and reuse the intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void profileFromMoreIsShownEditedSavedAndComesBackOnTheNextOpen() {
        // logIn hands back the server-side record, so setting the name here changes what the
        // profile load answers with.
        State.User user = logIn("9811100001");
        user.fullName = "Asha";
        Intent intent = openFromMore(1);
        // Row 1 of More is the profile screen.
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The fields fill in only after the server answers; the mobile number showing is the sign
        // the load is done, so the name can then be read at once.
        waitUntil(() -> text(profile, R.id.et_mobile).equals("9811100001"));
        assertEquals("Asha", text(profile, R.id.et_full_name));

        // No state: the screen refuses before anything is sent.
        type(profile, R.id.et_full_name, "Asha Rao");
        // The state field is still empty, so the click sets an error on it and the server's record
        // keeps the old name.
        profile.findViewById(R.id.btn_save).performClick();
        assertNotNull(((EditText) profile.findViewById(R.id.et_state)).getError());
        assertEquals("Asha", user.fullName);

        type(profile, R.id.et_email, "asha@example.com");
        type(profile, R.id.et_address, "12 MG Road");
        type(profile, R.id.et_city, "Bengaluru");
        type(profile, R.id.et_state, "Karnataka");
        type(profile, R.id.et_pincode, "560001");
        type(profile, R.id.et_last_name, "Rao");
        type(profile, R.id.et_pan, "ABCDE1234F");
        profile.findViewById(R.id.btn_save).performClick();
        // The screen finishes only after the save is answered; the saved state is also kept in
        // local preferences.
        waitUntil(profile::isFinishing);
        assertEquals("Karnataka", new AppPreferences(RuntimeEnvironment.getApplication()).getUserState());

        // A second screen with the same intent loads from the server again, so matching values
        // prove the save reached it and did not stay in the first screen's fields.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitUntil(() -> text(again, R.id.et_full_name).equals("Asha Rao"));
        assertEquals("asha@example.com|12 MG Road|Bengaluru|Karnataka|560001",
                String.join("|", text(again, R.id.et_email), text(again, R.id.et_address), text(again, R.id.et_city),
                        text(again, R.id.et_state), text(again, R.id.et_pincode)));
        // The last name and PAN the payment screen asks for before a buy.
        assertEquals("Rao|ABCDE1234F", text(again, R.id.et_last_name) + "|" + text(again, R.id.et_pan));

        // A new user, sent here by the OTP screen, goes on to the main screen after saving.
        Intent fromOtp = new Intent(intent).putExtra("from", OtpActivity.TAG).putExtra("role", "new_user");
        // The same intent with from set to the OTP screen's tag and role new_user. The fields load
        // already valid from the earlier save, so the save passes at once.
        ProfileActivity first = Robolectric.buildActivity(ProfileActivity.class, fromOtp).setup().get();
        // The state field is the one validation needs, so waiting on it makes sure the load has
        // finished before the click.
        waitUntil(() -> text(first, R.id.et_state).equals("Karnataka"));
        first.findViewById(R.id.btn_save).performClick();
        waitUntil(first::isFinishing);
        // For this caller, finishing must also lead on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // After a logout (More's last row) the next user's profile holds nothing of this one's.
        MainActivity main = MoreFragmentTest.mainWithDrawerRow(6);
        // Row 8 is More's last row; it logs out and starts LoginActivity.
        MoreFragmentTest.tapRow(main.findViewById(R.id.rv_more), 8);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn("9811100002");
        // Built without an intent for the second user; last name and PAN are both empty, so the
        // joined text is only the separator.
        ProfileActivity next = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("|", text(next, R.id.et_last_name) + "|" + text(next, R.id.et_pan));
    }
}
