/*
 * Exercises sign-in: the mobile number screen, the OTP screen, and what they leave behind in
 * AppPreferences and in the shared server state. requestOtp and the public logInWithOtp form the
 * shared path, which other tests also use; they read back the OTP the server recorded for the
 * number and submit it. The tests cover three cases: an existing user reaching the main screen
 * with the device token registered, a new user passing a wrong OTP and then reaching the profile,
 * and a short number refused before any request, together with the double back press that exits.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.started;
import static com.jalnedex.augmont.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fcm.Fcm_TokenRegistration;
import com.jalnedex.augmont.fragment.OtpVerificationFragment;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /**
     * Opens the login screen, submits the number, and builds the OTP screen from the very intent
     * the login screen started, so any extras it passes along reach the OTP screen.
     */
    private static OtpActivity requestOtp(String mobile) {
        // The login screen asks for storage before it requests the OTP.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_number, mobile);
        login.findViewById(R.id.btn_otp).performClick();
        Intent toOtp = started(login);
        assertEquals(OtpActivity.class.getName(), toOtp.getComponent().getClassName());
        return Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
    }

    /** Logs the number's user in through the login and OTP screens; the intent of the screen that follows. */
    public static Intent logInWithOtp(String mobile) {
        OtpActivity otp = requestOtp(mobile);
        // The OTP is read from the server's record for this number, so the test never depends on
        // how the code is generated.
        type(otp, R.id.et_otp, server.state.otps.get(mobile));
        otp.findViewById(R.id.btn_submit).performClick();
        return started(otp);
    }

    @Test
    public void anExistingUserLogsInWithTheOtpAndLandsOnTheMainScreen() {
        String mobile = "9876500001";
        server.state.userFor(mobile).registered = true;
        // The token is delivered before login, and the assertion below finds it stored as the
        // user's deviceId.
        Robolectric.setupService(Fcm_TokenRegistration.class).onNewToken("device-token-1"); // as Firebase hands it over
        Intent main = logInWithOtp(mobile);
        assertEquals("device-token-1", server.state.userFor(mobile).deviceId);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isLoggedIn());
        assertEquals(server.state.userFor(mobile).token, prefs.getAccessToken());
        assertEquals(mobile, prefs.getPhoneNumber());
        // Setting MainActivity up from the returned intent shows the home screen can start with
        // the login just saved.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void aWrongOtpIsRefusedAndANewUserGoesOnToTheProfile() {
        String mobile = "9876500002";
        OtpActivity otp = requestOtp(mobile);
        // A number with no user yet shows the referral code field.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.fl_otp_referral_code).getVisibility());
        String sent = server.state.otps.get(mobile);
        EditText otpInput = otp.findViewById(R.id.et_otp);
        // Adding one modulo a million and padding to six digits always gives a code different from
        // the sent one; for example 123456 becomes 123457 and 999999 becomes 000000.
        otpInput.setText(String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000));
        otp.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> otpInput.getError() != null);
        assertEquals(otp.getString(R.string.hint_invalid_otp), otpInput.getError().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());

        otp.findViewById(R.id.terms_and_condition).performClick();
        Intent terms = shadowOf(otp).getNextStartedActivity();
        assertEquals(TermsandConditions.class.getName(), terms.getComponent().getClassName());
        assertEquals("terms-and-conditions", terms.getStringExtra("CMSLink"));

        otpInput.setText(sent);
        otp.findViewById(R.id.btn_submit).performClick();
        Intent profile = started(otp);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen learns through the from extra that it was reached from the OTP
        // screen, and the access token is already saved before the profile is filled in.
        assertEquals(OtpActivity.TAG, profile.getStringExtra("from"));
        assertEquals(server.state.userFor(mobile).token,
                new AppPreferences(RuntimeEnvironment.getApplication()).getAccessToken());

        // The new user's number is kept: the gift's OTP dialog asks the server for an OTP to it.
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        new OtpVerificationFragment().show(gift.getSupportFragmentManager(), "Dialog Fragment");
        waitUntil(() -> server.state.otps.containsKey(mobile));
    }

    @Test
    public void aShortNumberIsRefusedBeforeAnyRequestAndBackTwiceLeaves() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_number, "98765");
        login.findViewById(R.id.btn_otp).performClick();
        assertEquals(login.getString(R.string.hint_enter_valid_mobile_number),
                ((EditText) login.findViewById(R.id.et_mobile_number)).getError().toString());
        waitUntil(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(server.state.otps.containsKey("98765"));

        // The first back press only shows the press-back toast and keeps the screen; the second
        // starts MainActivity with EXIT set and finishes the login screen.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        login.onBackPressed();
        Intent exit = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue(login.isFinishing());
    }
}
