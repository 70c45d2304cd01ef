/*
 * Tests the More list that drawer row 6 opens: each row is tapped in turn and must start its
 * screen with the right page link, and the last row logs out. tapRow and mainWithDrawerRow are
 * shared with other tests that reach a list row or a drawer row. After the logout, a second user
 * on the same device must see no shop addresses. Only after the profile screen can they add one,
 * which is then listed.
 */
package com.jalnedex.augmont.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.AddAddressActivity;
import com.jalnedex.augmont.activity.IDBICertificateActivity;
import com.jalnedex.augmont.activity.LoginActivity;
import com.jalnedex.augmont.activity.LoginActivityTest;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.ProfileActivity;
import com.jalnedex.augmont.activity.ReferAndEarnActivity;
import com.jalnedex.augmont.activity.SavedAddressActivity;
import com.jalnedex.augmont.activity.Screens;
import com.jalnedex.augmont.activity.TermsandConditions;
import com.jalnedex.augmont.activity.WithdrawalActivity;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.State;

public class MoreFragmentTest extends AppTest {

    /** A finger's tap on the row at position of a list on screen. */
    public static void tapRow(RecyclerView list, int position) {
        // Scrolling first lets an off-screen row get a holder; the wait runs until that holder
        // exists, and then the tap lands on its view.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        Screens.tap(list, position);
    }

    /** The logged-in main screen with the drawer's row at position chosen. */
    public static MainActivity mainWithDrawerRow(int position) {
        // Set up fresh, so state from earlier screens in a test reaches it only through
        // preferences and the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main.findViewById(R.id.drawerList), position);
        return main;
    }

    private static Intent next(Activity activity) {
        // Takes and removes the next intent, so each row's tap is checked against the screen that
        // tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theRowsOpenTheirScreensInOrderAndTheLastLogsOut() throws Exception {
        State.User user = server.state.userFor("9876500021");
        user.registered = true;
        // The shop address is made for the first user's id before any login, so it belongs to that
        // user alone.
        server.state.shop.newAddress(Integer.parseInt(user.userId), Map.of("street", "4 Old Lane"));
        LoginActivityTest.logInWithOtp(user.mobile); // keeps the profile's shop customer id
        MainActivity main = mainWithDrawerRow(6);
        RecyclerView rows = main.findViewById(R.id.rv_more);
        Class<?>[] screens = {ReferAndEarnActivity.class, ProfileActivity.class, WithdrawalActivity.class,
                IDBICertificateActivity.class, TermsandConditions.class, TermsandConditions.class,
                TermsandConditions.class, TermsandConditions.class, LoginActivity.class};
        // Rows 4 to 7 open the same terms screen with different CMSLink pages; the other rows pass
        // none, so their extra is null.
        String[] pages = {null, null, null, null, "terms-and-conditions", "contact-us", "privacy-policy", "mobile-faqs", null};
        // The row count must equal the nine expected screens, so a row added or removed fails
        // here.
        assertEquals(screens.length, rows.getAdapter().getItemCount());
        for (int row = 0; row < screens.length; row++) {
            tapRow(rows, row);
            Intent started = next(main);
            assertEquals(screens[row].getName(), started.getComponent().getClassName());
            assertEquals(pages[row], started.getStringExtra("CMSLink"));
        }

        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The last row's logout empties the access token and clears the logged-in flag.
        assertEquals("", prefs.getAccessToken());
        assertFalse(prefs.isLoggedIn());

        // The next user, new on this device, is shown none of the last one's shop addresses.
        Intent profile = LoginActivityTest.logInWithOtp("9876500022");
        SavedAddressActivity saved = Robolectric.buildActivity(SavedAddressActivity.class).setup().get();
        // Once the shop's login is answered the list would be asked for; a second is ample for its answer.
        waitUntil(() -> !new AppPreferences(saved).getMagentoSessionId().isEmpty());
        Thread.sleep(1000);
        waitUntil(() -> true);
        // No rows means the first user's shop address was not carried over to this one.
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.rv_address)).getChildCount());

        // After the profile screen, the new user's own address is saved and listed.
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();
        // Waits for the shop account id in preferences, which follows the profile screen, before
        // the add button is used.
        waitUntil(() -> !prefs.getMagentoAccountId().isEmpty());
        saved.findViewById(R.id.add_address).performClick();
        AddAddressActivity form = Screens.follow(saved, AddAddressActivity.class);
        Spinner states = form.findViewById(R.id.et_state);
        // The spinner's entries come in after it opens; once there is more than one, entry 1 is
        // chosen.
        waitUntil(() -> states.getCount() > 1);
        states.setSelection(1);
        Screens.type(form, R.id.et_full_name, "Ravi Shah");
        Screens.type(form, R.id.et_mobile_number, "9876500022");
        Screens.type(form, R.id.et_pin_code, "411004");
        Screens.type(form, R.id.et_address_line_1, "2 New Road");
        Screens.type(form, R.id.et_city, "Pune");
        form.findViewById(R.id.btn_proceed).performClick();
        SavedAddressActivity list = Screens.follow(form, SavedAddressActivity.class);
        RecyclerView addresses = list.findViewById(R.id.rv_address);
        // Two rows are expected; the new address is the second, and its text ends with a space
        // after the first line.
        waitUntil(() -> addresses.getChildCount() == 2);
        assertEquals("2 New Road ", Screens.text(addresses.getChildAt(1), R.id.tv_address));
    }
}
